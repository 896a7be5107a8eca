/*
 * Static holder for one activity. init replaces the stored one, and getActivity returns it, or
 * null.
 */
package com.cyvatix.sdk.inner.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 保存 SDK 初始化时的游戏 Activity。只保留弱引用，Activity 销毁后 getActivity 返回 null。
 */
public class ContextUtils {

    /**
     * Starts as an empty reference, so getActivity returns null until init is called.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * A later call replaces the earlier activity.
     */
    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Activity getActivity() {
        return activityRef.get();
    }
}
