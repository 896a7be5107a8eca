/*
 * Listener for video ad playback: start, completion, skip, click, close, and failure with a code
 * and a message.
 */
package com.cyvatix.sdk.inner.callback;

public interface HgVideoCallback {
    void onClose();
    void onClick();
    void onFailed(int code,String message);
    void onVideoStartPlay();
    void onVideoComplete();
    void onVideoSkip();
}
