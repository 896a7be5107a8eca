/*
 * Holds an ad platform's order and app details as plain strings. Each getter returns exactly what
 * its setter stored, and null for a field never set. No field is checked or tied to another.
 */
package com.cyvatix.sdk.ads.manager.model;

/**
 * 广告平台信息实体类
 */
public class AdPlatformInfo {

    private String orderId;

    private String productId;

    /**
     * The price is kept as a String, so no number format or range is checked here. Any parsing is
     * left to the reader.
     */
    private String price;

    private String role;

    private String appName;

    private String appId;

    /**
     * Kept in plain memory like every other field; the class adds no handling of its own for it.
     */
    private String appKey;

    /**
     * Any string is accepted, with no check against a known list of platforms.
     */
    private String adPlatform;

    public String getOrderId()
    {
        return orderId;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getPrice()
    {
        return price;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

}
