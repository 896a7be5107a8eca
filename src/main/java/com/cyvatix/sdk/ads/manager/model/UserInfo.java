package com.cyvatix.sdk.ads.manager.model;

/**
 * 用户信息实体类
 */
public class UserInfo {
    /**
     * A plain holder with no validation. Every field starts as null, and each setter stores its
     * argument as given. Callers must handle null for any value that was never set.
     */
    private String token;

    private String userId;

    private String sign;

    private String appId;

    private String extra;

    /**
     * username and channelId follow the same get/set pattern. No field here depends on another.
     */
    private String username;

    private String channelId;

    public String getToken()
    {
        return token;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getSign()
    {
        return sign;
    }

    public String getAppId()
    {
        return appId;
    }

    public String getExtra()
    {
        return extra;
    }

    public String getUsername() {
        return username;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
