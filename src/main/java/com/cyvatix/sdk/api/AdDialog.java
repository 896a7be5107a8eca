/*
 * Shows a confirmation dialog that the user cannot close with back or by tapping outside. Only its
 * two buttons end it, and each one calls the listener once, so listener must not be null.
 */
package com.cyvatix.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvatix.sdk.inner.callback.HgAdCallBack;

/**
 * 广告提示窗口：确认回调 onSuccess，取消回调 onFailed
 */
public class AdDialog extends AlertDialog {

  public AdDialog(Activity activity, String title, String message, String confirmInfo,
      final String cancelInfo, final HgAdCallBack listener) {
    super(activity);
    setTitle(title);
    setMessage(message);
    // Without this, back would close the dialog and neither listener method would run.
    setCancelable(false);
    setButton(BUTTON_POSITIVE, confirmInfo, new OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        listener.onSuccess();
      }
    });
    setButton(BUTTON_NEGATIVE, cancelInfo, new OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Cancelling reports code -1 with a fixed reason.
        listener.onFailed(-1, "用户取消");
      }
    });
  }
}
