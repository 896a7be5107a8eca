package com.cyvatix.sdk.inner.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package, so the SDK's layouts and images resolve
 * wherever its resources are merged. A missing name gives 0.
 */
public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
