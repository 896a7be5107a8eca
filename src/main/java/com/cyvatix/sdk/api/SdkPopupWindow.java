/*
 * A singleton popup window, created lazily and released by release. release clears pending handler
 * messages, dismisses the window and drops the instance, so the next getInstance builds a fresh
 * one. The two-argument update reuses the width and height recorded by the last four-argument
 * update, so a move keeps the last size set.
 */
package com.cyvatix.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

import com.cyvatix.sdk.inner.utils.ContextUtils;

public class SdkPopupWindow extends PopupWindow {

  private static SdkPopupWindow instance;
  // -1 keeps the window's current size until a four-argument update sets one.
  private int width = -1;
  private int height = -1;
  private Handler handler;

  public SdkPopupWindow(Activity activity){
  }

  public static SdkPopupWindow getInstance(){
    if (instance == null){
      instance = new SdkPopupWindow(ContextUtils.getActivity());
    }
    return instance;
  }

  public void release() {
    if (handler != null) {
      handler.removeMessages(0);
    }
    handler = null;
    dismiss();
    instance = null;
  }

  @Override
  public void update(int x, int y) {
    update(x, y, width, height);
  }

  @Override
  public void update(int x, int y, int width, int height) {
    this.width = width;
    this.height = height;
    super.update(x, y, width, height);
  }
}
