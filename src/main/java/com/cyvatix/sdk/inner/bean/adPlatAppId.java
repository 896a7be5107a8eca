package com.cyvatix.sdk.inner.bean;

import java.io.Serializable;

/**
 * 广告平台应用信息，Data 的列表元素，须可序列化
 */
public class adPlatAppId implements Serializable {
}
