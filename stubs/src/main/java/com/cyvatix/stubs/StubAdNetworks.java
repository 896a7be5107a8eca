// Stand-in plumbing shared by the six ad network stand-ins (Pangle, GDT, Kuaishou, Sigmob, Mintegral,
// AdMob): which network was started with which app id, answers on the main looper, the placeholder ad.
package com.cyvatix.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class StubAdNetworks {
    public static final String PANGLE = "pangle";
    public static final String GDT = "gdt";
    public static final String KS = "ks";
    public static final String SIGMOB = "sigmob";
    public static final String MINTEGRAL = "mintegral";
    public static final String ADMOB = "admob";

    private static final Map<String, String> APP_IDS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        COLORS.put(PANGLE, 0xFF1565C0);
        COLORS.put(GDT, 0xFF2E7D32);
        COLORS.put(KS, 0xFFE65100);
        COLORS.put(SIGMOB, 0xFF6A1B9A);
        COLORS.put(MINTEGRAL, 0xFFC62828);
        COLORS.put(ADMOB, 0xFF00695C);
    }

    private StubAdNetworks() {
    }

    /** Records a network's start; an empty app id starts nothing and gives false. */
    public static boolean init(String network, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        APP_IDS.put(network, appId);
        return true;
    }

    /** Forgets every start. */
    public static void reset() {
        APP_IDS.clear();
    }

    /** Answers a load later: fail gets why when the network isn't started or the unit id is empty. */
    public static void answer(String network, String unitId, Consumer<String> fail, Runnable load) {
        String error = !APP_IDS.containsKey(network) ? network + " SDK未初始化"
                : unitId == null || unitId.isEmpty() ? "广告位ID为空" : null;
        post(() -> {
            if (error != null) {
                fail.accept(error);
            } else {
                load.run();
            }
        });
    }

    /** Runs later on the main looper, as the networks answer. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * The placeholder ad: a white "AD" on the network's colour that reports clicks, with a "关闭"
     * button under it when onClose is given. onShown runs the first time it reaches a window.
     */
    public static View adView(Context context, String network, Runnable onShown, Runnable onClick,
                              Runnable onClose) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(COLORS.get(network));
        ad.setOnClickListener(v -> onClick.run());
        root.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (onClose != null) {
            Button close = new Button(context);
            close.setText("关闭");
            close.setOnClickListener(v -> onClose.run());
            root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (onShown != null) {
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    root.removeOnAttachStateChangeListener(this);
                    onShown.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return root;
    }

    /** Shows a full-screen ad in a dialog over the activity; "关闭" dismisses it, then runs onClose. */
    public static void showDialog(Activity activity, String network, Runnable onShown, Runnable onClick,
                                  Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(adView(activity, network, null, onClick, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        onShown.run();
    }
}
