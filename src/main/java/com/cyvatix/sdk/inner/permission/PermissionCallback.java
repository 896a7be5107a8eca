/*
 * Outcome of a permission request: granted, denied, or denied with no further prompts.
 */
package com.cyvatix.sdk.inner.permission;

/**
 * PermissionFragment 的申请结果
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied();

    /**
     * 被拒绝且勾选了“不再询问”
     */
    void onDeniedForever();
}
