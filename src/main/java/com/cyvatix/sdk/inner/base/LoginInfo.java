package com.cyvatix.sdk.inner.base;

/**
 * 登录会话信息
 */
public class LoginInfo {
}
