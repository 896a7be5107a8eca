/*
 * Drives the payment flow as a game would. HgPay places an order with the test server, the SDK
 * shows its channel dialog, and clicks on that dialog pick a channel and confirm, after which stub
 * pay channels decide the outcome. Every answer the game gets lands in one list, checked in order,
 * while server.received shows which order and payInfo requests went out. The tests also cover
 * paying before init, closing the dialog, server refusals, and the loading dialog.
 */
package com.cyvatix.sdk.inner.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.pay.dialog.PayWaitDialog;
import com.cyvatix.stubs.StubPayChannels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayFlowTest extends SdkTestBase {

    private static final String ORDER = "sdk/pay/order/";
    private static final String PAY_INFO = "sdk/pay/payInfo/";

    /** Every answer the game gets, as "success:id", "cancel" or "failed:code:msg". */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Shared with the SDK: orderDialog fills it, and after payment the SDK has written the
     * server's order id into it, which the tests compare with the payInfo request.
     */
    private final PayParam param = new PayParam();
    private final HgPayCallBack callBack = new HgPayCallBack() {
        @Override
        public void onSuccess(String orderId) {
            answers.add("success:" + orderId);
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }

        @Override
        public void onFailed(int code, String msg) {
            answers.add("failed:" + code + ":" + msg);
        }
    };

    /** Places the order as a game does and returns the channel dialog once it shows. */
    private View orderDialog() {
        param.setCpOrder("cp-1");
        param.setGoodsName("钻石");
        param.setPrice("600");
        CyvaTixChannelSDK.getInstance().HgPay(activity, param, callBack);
        // The dialog appears only after the order request is answered, so the test waits until it
        // exists and is showing.
        waitFor(() -> SdkManager.getInstance().orderDialog != null
                && SdkManager.getInstance().orderDialog.isShowing());
        return SdkManager.getInstance().orderDialog.getWindow().getDecorView();
    }

    /**
     * Matches a TextView by its exact text, through the base class's three-argument search.
     */
    private static View find(View view, String text) {
        return find(view, TextView.class, text);
    }

    private static JSONObject last(List<JSONObject> requests) {
        return requests.get(requests.size() - 1);
    }

    @Test
    public void chosenChannelEndsInTheStandInsCancel() throws Exception {
        initSdk();
        View dialog = orderDialog();

        assertNotNull(find(dialog, "支付中心"));
        // The price "600" is shown as ￥6.00, so the price field is in hundredths of the currency
        // unit.
        assertNotNull(find(dialog, "钻石  ￥6.00"));
        // Alipay is the channel checked by default.
        assertTrue(((RadioButton) find(dialog, "支付宝")).isChecked());
        assertNotNull(find(dialog, "微信支付"));
        for (String channel : new String[] {"支付宝", "微信支付"}) {
            // Index 2 of getCompoundDrawables is the right-hand drawable; each channel row must
            // carry a bitmap there.
            assertTrue(((TextView) find(dialog, channel)).getCompoundDrawables()[2] instanceof BitmapDrawable);
        }
        JSONObject order = last(server.received(ORDER));
        assertEquals(APP_ID, order.getString("appId"));
        assertEquals("cp-1", order.getString("cpOrder"));
        assertEquals("600", order.getString("price"));

        // Confirms with the default channel; the stub is not set to paid, so it ends in a cancel,
        // which reaches the game as onFailed -1 with 支付取消.
        find(dialog, "确认支付").performClick();
        waitFor(() -> !answers.isEmpty());

        assertEquals(Collections.singletonList("failed:-1:支付取消"), answers);
        JSONObject payInfo = last(server.received(PAY_INFO));
        assertEquals(param.getOrderId(), payInfo.getString("orderId"));
        assertEquals("alipay", payInfo.getString("channel"));
        // After the flow ends, the paying flag is cleared and the channel dialog is closed.
        assertFalse(PayState.isPaying);
        assertFalse(SdkManager.getInstance().orderDialog.isShowing());
        // The latest dialog is the wait dialog shown during payment; it must be dismissed once the
        // answer is in.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof PayWaitDialog);
        assertFalse(wait.isShowing());
    }

    @Test
    public void paidOrderReportsTheServersOrderId() throws Exception {
        initSdk();
        // Makes the stub channel report a completed payment.
        StubPayChannels.setPaid(true);
        View dialog = orderDialog();
        // Picking WeChat before confirming changes the channel sent in payInfo.
        find(dialog, "微信支付").performClick();
        find(dialog, "确认支付").performClick();
        waitFor(() -> !answers.isEmpty());

        assertEquals("wechat", last(server.received(PAY_INFO)).getString("channel"));
        assertFalse(param.getOrderId().isEmpty());
        assertEquals(Collections.singletonList("success:" + param.getOrderId()), answers);
    }

    @Test
    public void payBeforeInitFailsWithoutAnOrder() {
        // Order count before the call, to show that no order request is sent without init.
        int orders = server.received(ORDER).size();
        param.setPrice("600");
        CyvaTixChannelSDK.getInstance().HgPay(activity, param, callBack);

        // No wait is needed: the failure, code -10, is delivered during the HgPay call itself.
        assertEquals(Collections.singletonList("failed:-10:请先初始化SDK!"), answers);
        assertEquals(orders, server.received(ORDER).size());
    }

    @Test
    public void closingTheDialogCancels() {
        initSdk();
        int payInfos = server.received(PAY_INFO).size();
        find(orderDialog(), "关闭").performClick();

        assertEquals(Collections.singletonList("cancel"), answers);
        assertFalse(SdkManager.getInstance().orderDialog.isShowing());
        // Closing sends no payInfo request; the game only receives onCancel.
        assertEquals(payInfos, server.received(PAY_INFO).size());
    }

    @Test
    public void refusalsReachOnFailedWithTheServersReason() {
        initSdk();
        // The server refuses a price of 0; its reason reaches onFailed with code -2.
        param.setPrice("0");
        CyvaTixChannelSDK.getInstance().HgPay(activity, param, callBack);
        waitFor(() -> !answers.isEmpty());
        // payOrder is called directly with an order id the server does not know, giving the second
        // refusal.
        SdkManager.getInstance().payOrder("alipay", "SO-unknown", param, callBack);
        // Waits for the second answer, so the two refusals are checked in the order they were
        // made.
        waitFor(() -> answers.size() == 2);

        assertEquals("failed:-2:金额错误", answers.get(0));
        assertEquals("failed:-2:订单不存在", answers.get(1));
        assertFalse(PayState.isPaying);
    }

    @Test
    public void loadingDialogShowsItsTitleAndText() {
        initSdk();
        SdkManager.getInstance().showLoadingDialog("加载中", "正在获取数据");
        // The loading dialog may be shown after a hand-off, so the test waits until it is the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), "加载中"));
        assertNotNull(find(dialog.getWindow().getDecorView(), "正在获取数据"));
    }
}
