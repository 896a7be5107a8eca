/*
 * Layout helpers: dp-to-pixel conversion and FrameLayout parameters.
 */
package com.cyvatix.sdk.inner.utils;

import android.content.Context;
import android.widget.FrameLayout;

public class DimenUtils {

    /**
     * dp 转 px，四舍五入到整像素
     */
    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncating rounds positive values. For example, 10 dp at density 2.75
        // is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static FrameLayout.LayoutParams frameLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }
}
