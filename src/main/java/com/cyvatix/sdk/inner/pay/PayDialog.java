/*
 * Builds the channel chooser in code. There is a close label, the server's title and text, and one
 * radio button per channel string. A confirm button starts the payment. Closing dismisses the
 * dialog, then reports onCancel to the caller's callback. Confirming dismisses the dialog, then
 * hands the chosen channel, together with the SDK's stored pay parameters, to SdkManager.payOrder
 * with the same callback. So the callback gets either the cancel or the payment outcome.
 */
package com.cyvatix.sdk.inner.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.base.PayParam;
import com.cyvatix.sdk.inner.callback.HgPayCallBack;
import com.cyvatix.sdk.inner.utils.DimenUtils;
import com.cyvatix.sdk.inner.utils.ResourceUtils;

import java.util.ArrayList;

/**
 * 支付渠道窗口：服务器给出的标题、说明和渠道，第一个渠道默认选中。确认后用所选渠道支付本次订单，
 * 关闭则回调 onCancel。
 */
public class PayDialog extends Dialog {

    public PayDialog(Activity activity, String title, String text, ArrayList<String> channels,
            final HgPayCallBack callBack) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses do nothing. Only the close label or a successful confirm
        // leaves the dialog.
        setCancelable(false);
        int padding = DimenUtils.dpToPx(16f, activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens new
                // UI does not stack it under this dialog.
                dismiss();
                callBack.onCancel();
            }
        });
        root.addView(close);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        root.addView(titleView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        root.addView(textView);

        final RadioGroup group = new RadioGroup(activity);
        for (String channel : channels) {
            RadioButton choice = new RadioButton(activity);
            // Each button gets its own id so group.check and findViewById can address it.
            choice.setId(View.generateViewId());
            // The raw channel string rides on the tag. Confirm reads it back and passes it to
            // payOrder, so the label text never matters.
            choice.setTag(channel);
            // The two known channels get a localized label and an icon on the right. If the
            // drawable name is not found, the id is 0 and no icon is drawn. Any other channel
            // shows its raw string.
            if ("alipay".equals(channel)) {
                choice.setText("支付宝");
                choice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        ResourceUtils.getDrawableId(activity, "pay_ali"), 0);
            } else if ("wechat".equals(channel)) {
                choice.setText("微信支付");
                choice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        ResourceUtils.getDrawableId(activity, "pay_wechat"), 0);
            } else {
                choice.setText(channel);
            }
            group.addView(choice);
        }
        // With an empty channel list nothing is checked, so confirm does nothing and only close
        // can leave.
        if (group.getChildCount() > 0) {
            group.check(group.getChildAt(0).getId());
        }
        root.addView(group);

        Button confirm = new Button(activity);
        confirm.setText("确认支付");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                // getCheckedRadioButtonId gives -1 when nothing is checked, so the lookup finds
                // nothing and the dialog stays open.
                if (checked == null) {
                    return;
                }
                dismiss();
                // The order parameters are read from the SdkManager singleton at click time, not
                // passed into the dialog. They must still be set when confirm is pressed.
                PayParam param = SdkManager.getInstance().getSdkParams().payParam;
                SdkManager.getInstance().payOrder((String) checked.getTag(), param.getOrderId(),
                        param, callBack);
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
