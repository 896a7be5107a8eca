/*
 * Mutable state for one SDK session, held in public fields: credentials, signing values, device
 * and order ids, and login flags. OkHttpUtils reads deviceId, apiPath and secret from the instance
 * SdkManager returns, for each request it sends. Building an instance first loads device and
 * system info.
 */
package com.cyvatix.sdk.inner.base;

import com.cyvatix.sdk.inner.utils.DeviceInfoUtils;

public class SdkSessionInfo {
    public String nickname;
    /**
     * 令牌
     */
    public String token;
    /**
     * 接口路径后缀
     */
    public String apiPath = "";

    /**
     * Appended last to the string that OkHttpUtils signs, so it changes every signature without
     * ever being sent in the body.
     */
    public String secret = "";

    /**
     * 是否启用
     */
    public boolean enabled = true;

    /**
     * 支付参数
     */
    public PayParam payParam;

    /**
     * 订单号
     */
    public String orderId = "";
    /**
     * 设备号
     */
    public String deviceId = "";
    /**
     * 登录会话信息
     */
    public LoginInfo loginInfo = null;
    /**
     * 游戏 appId 和 appKey
     */
    public String appId;
    public String appKey;
    /**
     * 设备描述
     */
    public String deviceInfo;
    /**
     * 悬浮菜单是否有新消息
     */
    public boolean hasNews;


    /**
     * 是否已登录
     */
    public boolean loggedIn;
    
    /**
     * Runs DeviceInfoUtils.loadDeviceInfo and then loadSystemInfo each time an instance is built.
     */
    public SdkSessionInfo() {
        DeviceInfoUtils.loadDeviceInfo();
        DeviceInfoUtils.loadSystemInfo();
    }
}
