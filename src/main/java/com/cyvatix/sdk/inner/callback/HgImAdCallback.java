package com.cyvatix.sdk.inner.callback;

import android.view.View;

/**
 * Listener for an ad that hands its loaded View to onLoadSuccess, then reports show, click, close
 * or failure.
 */
public interface HgImAdCallback  {

    void onLoadSuccess(View view);//成功加载广告;
    void onClick();//点击广告;
    void onClose();
    void onShow();
    void onFailed(int code,String message);//失败

}
