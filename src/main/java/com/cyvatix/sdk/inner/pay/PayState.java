package com.cyvatix.sdk.inner.pay;

/**
 * 支付状态
 */
public class PayState {

    /**
     * Set by PayOrderTask when the order is handed to a pay channel, cleared by
     * SdkManager.onPayResult.
     */
    public static boolean isPaying = false;
}
