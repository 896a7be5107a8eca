/*
 * Shows a draggable floating button over the host activity. show() builds a FrameLayout that holds
 * a Glide-loaded image and a small news dot, attaches it through the activity's WindowManager, and
 * registers this singleton as both its touch and click listener. Touch events move the window
 * while dragging and snap it to a horizontal edge on release. A click hides the dot, notifies the
 * ad manager, removes the window through the handler and opens MenuActivity. show must run before
 * any touch, click or handler message, because they all use the window manager, params and
 * container it creates.
 */
package com.cyvatix.sdk.inner.ui.floatmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.inner.base.SdkSessionInfo;
import com.cyvatix.sdk.inner.utils.DimenUtils;
import com.cyvatix.sdk.inner.utils.ResourceUtils;

public class FloatMenu implements View.OnTouchListener, View.OnClickListener {

    private Activity activity;
    private String imageUrl;

    private FrameLayout container;
    private ImageView newsDot;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;// small window's layoutParams
    SdkSessionInfo settings;

    private float downX;
    private float downY;
    int screenWidth;
    int screenHeight;

    /**
     * Picks the anchoring side: 2 anchors at the left (gravity LEFT), any other value anchors at
     * the right, and dragging only responds to 2 or 5.
     */
    private int edge;
    /**
     * Last handler action applied: 2 means the container is added, 1 means it is removed.
     */
    private int state;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Repeated messages are dropped, so the view is never added twice or removed while
            // detached; WindowManager rejects both with an exception.
            if (state == msg.what) return;
            state = msg.what;
            switch (msg.what) {
                case 2://show
                    // Reuses the same container and params, so the window reappears at whatever x
                    // was last set, for example -40 after a click.
                    windowManager.addView(container, layoutParams);
                    break;
                case 1:// hide
                    if (windowManager != null) {
                        windowManager.removeView(container);
                    }
                    break;
            }
        }
    };

    private static FloatMenu instance = null;

    private FloatMenu() {
        // Read once, when getInstance first builds the instance, and later read by show for
        // hasNews.
        this.settings = SdkManager.getInstance().getSdkParams();
    }

    @Override
    public void onClick(View v) {
        if (v == this.container) {
            this.newsDot.setVisibility(View.GONE);
            SdkManager.getInstance().getAdManager().onFloatMenuClick(activity);
            // With screenWidth 1080, an x of 300 (below 540) becomes -40; otherwise x becomes 1080
            // plus the container width. These values take effect only when the view is added
            // again.
            if (layoutParams.x < screenWidth / 2) {
                layoutParams.x = -40;
            } else {
                layoutParams.x = screenWidth + container.getWidth();
            }
            // Removal goes through the handler queue, so it happens after onClick returns.
            handler.sendEmptyMessage(1);
            Intent intent = new Intent();
            intent.setClass(activity, MenuActivity.class);
            activity.startActivity(intent);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are screen-relative; getX and getY are view-relative and serve only the
        // 3 px movement threshold.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.info("----down---");
                downX = event.getX();
                downY = event.getY();
                layoutParams.alpha = 1.0f;
                windowManager.updateViewLayout(view, layoutParams);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.info("---move--:" + x);
                float moveX = event.getX();
                float moveY = event.getY();
                // A drag counts only when both axes moved more than 3 px from the down point. For
                // a left-anchored window x counts from the left edge, so a raw x of 200 becomes x
                // = 200.
                if (edge == 2 && Math.abs(downX - moveX) > 3 && Math.abs(downY - moveY) > 3) {
                    layoutParams.x = x;
                    layoutParams.y = y;
                    windowManager.updateViewLayout(view, layoutParams);
                    return false;//此处必须返回false，否则OnClickListener获取不到监听
                } else if (edge == 5 && Math.abs(downX - moveX) > 3 && Math.abs(downY - moveY) > 3) {
                    // Right gravity measures x from the right edge, so a raw x of 900 on a 1080 px
                    // screen gives 180.
                    layoutParams.x = screenWidth - x;
                    layoutParams.y = y;
                    windowManager.updateViewLayout(view, layoutParams);
                    return false;//此处必须返回false，否则OnClickListener获取不到监听
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.info("触发事件---up:" + view);
                // Snaps on release: with width 1080, an x of 600 becomes 1080 and an x of 300
                // becomes 0.
                int halfWidth = screenWidth / 2;
                if (layoutParams.x >= halfWidth) {
                    layoutParams.x = screenWidth;
                } else if (layoutParams.x < halfWidth) {
                    layoutParams.x = 0;
                }
                windowManager.updateViewLayout(view, layoutParams);
                break;
        }
        return false;
    }

    private void initLayoutParams() {
        this.layoutParams = new WindowManager.LayoutParams();
        // Not focusable, so key input stays with the activity beneath the button.
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;

        if (edge == 2) {
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        }
        // start at the screen edge, 3/7 of the way down
        layoutParams.x = 0;
        // Integer division: a height of 1920 gives 5760 / 7 = 822.
        layoutParams.y = (screenHeight * 3) / 7;
        //设置控件宽高
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public static FloatMenu getInstance() {
        if (instance == null) {
            instance = new FloatMenu();
        }
        return instance;
    }

    public void show(Activity activity, String imageUrl, int edge, int width, int height) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.edge = edge;

        // This manager is used only to read display metrics; it is replaced by the activity's own
        // manager before the view is added.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        container = new FrameLayout(activity);
        // width and height arrive in dp and are converted to px for both the container and the
        // image.
        FrameLayout.LayoutParams containerParams = DimenUtils.frameLayoutParams(DimenUtils.dpToPx(width, activity), DimenUtils.dpToPx(height, activity));
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);

        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(this.imageUrl).asBitmap().into(imageView);
        container.addView(imageView);
        FrameLayout.LayoutParams ivParams = DimenUtils.frameLayoutParams(DimenUtils.dpToPx(width, activity), DimenUtils.dpToPx(height, activity));
        ivParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(ivParams);

        newsDot = new ImageView(activity);
        // The drawable is looked up by name at runtime.
        newsDot.setImageResource(ResourceUtils.getDrawableId(activity, "qiqu_float_news"));
        container.addView(newsDot);
        // The dot stays hidden unless the session reports news; a click hides it again.
        if (!this.settings.hasNews) {
            newsDot.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams newsDotParams = DimenUtils.frameLayoutParams(DimenUtils.dpToPx(13f, activity), DimenUtils.dpToPx(13f, activity));
        newsDotParams.gravity = Gravity.RIGHT;
        newsDot.setLayoutParams(newsDotParams);

        container.setOnClickListener(this);
        container.setOnTouchListener(this);


        windowManager = activity.getWindowManager();
        initLayoutParams();
        windowManager.addView(container, layoutParams);
        // Matches the handler's show code, so a later message 2 is ignored until a hide message
        // arrives.
        state = 2;

        new PopupWindow().showAsDropDown(container);
    }

}
