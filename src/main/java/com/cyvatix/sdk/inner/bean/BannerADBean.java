package com.cyvatix.sdk.inner.bean;

/**
 * BannerADList 的广告条目
 */
public class BannerADBean {
}
