/*
 * Builds a title-less dialog in code, with no layout file: a large title, then a row with a
 * spinner and a line of text.
 */
package com.cyvatix.sdk.inner.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvatix.sdk.inner.utils.DimenUtils;

/**
 * 数据等待窗口：标题，下面是进度圈和说明文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String title, String text) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and touches outside do not close it, so whoever shows it must call dismiss.
        setCancelable(false);
        // 16 dp rounded to whole pixels, for example 16 × 3.0 + 0.5 = 48 px. It is used for the
        // outer padding and for the gap between the spinner and the text.
        int padding = DimenUtils.dpToPx(16f, activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        root.addView(titleView);
        LinearLayout row = new LinearLayout(activity);
        row.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(padding, 0, 0, 0);
        row.addView(textView);
        root.addView(row);
        setContentView(root);
    }
}
