/*
 * Loading dialog with a fixed payment title and waiting text. It cannot be cancelled by the user,
 * so another caller has to dismiss it.
 */
package com.cyvatix.sdk.inner.pay.dialog;

import android.app.Activity;

import com.cyvatix.sdk.inner.pay.LoadingDialog;

/**
 * 支付等待窗口，支付结果回调后由 SdkManager 关闭
 */
public class PayWaitDialog extends LoadingDialog {

    public PayWaitDialog(Activity activity) {
        super(activity, "支付", "正在支付，请稍候…");
    }
}
