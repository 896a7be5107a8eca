/*
 * A plain mutable bean of string fields for one ad slot: session values such as token, user, sign
 * and app ID, and placement values such as platform, site, type, source and request ID. It does no
 * validation and no copying, and every field stays null until its setter is called.
 */
package com.cyvatix.sdk.ads.manager.model;

/**
 * 广告实体类
 */
public class HgAdEntity {
    private String token;

    private String userId;

    private String sign;

    private String appId;

    private String extra;

    private String username;

    private String channelId;

    private String adPlatform;

    private String siteId;

    private String typeId;

    private String sourceId;

    private String codeSite;

    private String reqId;

    /**
     * Load status of the slot ("1" loaded, "0" failed): written by AdsManager as setLoadStatus and
     * read by the round report as getState.
     */
    private String loadStatus;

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

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCodeSite() {
        return codeSite;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * The only getter for loadStatus; there is no getLoadStatus, so code that reads the slot's
     * load result must call this method.
     */
    public String getState() {
        return loadStatus;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setCodeSite(String codeSite) {
        this.codeSite = codeSite;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Pairs with getState: a value stored here is exactly what getState returns.
     */
    public void setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
    }

}
