/*
 * Checks the floating menu window that init adds over the activity, reading the window list from
 * Robolectric's window manager shadow. The click test follows the whole path: the click hides the
 * float and clears hasNews, MenuActivity starts and its list fills from the server with three
 * offers, the first offer's download button opens its link, and destroying the menu brings the
 * float back. The other tests show the float again after a second init and check that a drag snaps
 * it to an edge.
 */
package com.cyvatix.sdk.inner.ui.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.api.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating menu that init shows: its click opens the menu screen with the server's offers, and
 * a drag snaps it to the nearer edge.
 */
public class FloatMenuTest extends SdkTestBase {

    @Test
    public void clickOpensMenuListingOffersAndMenuComesBackWhenItCloses() {
        initSdk();
        List<View> windows = windows();
        // Init adds exactly one window of its own over the activity.
        assertEquals(1, windows.size());
        // Set by hand so the test can see that the click clears it.
        SdkManager.getInstance().getSdkParams().hasNews = true;

        windows.get(0).performClick();
        // Removing the window may happen later, so the test waits rather than checking at once.
        waitFor(() -> windows().isEmpty());
        assertFalse(SdkManager.getInstance().getSdkParams().hasNews);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the test builds MenuActivity from it.
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        // Resource ids are looked up by name in the menu activity's package.
        RecyclerView list = menu.get().findViewById(menu.get().getResources()
                .getIdentifier("recyclerView", "id", menu.get().getPackageName()));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates child views only when measured and laid out; without this,
        // getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Button download = list.getChildAt(0).findViewById(menu.get().getResources()
                .getIdentifier("btn_download", "id", menu.get().getPackageName()));
        assertEquals("下载获得100积分", download.getText().toString());
        download.performClick();
        Intent open = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://dl.sdk.example/apk/xjyz.apk", open.getDataString());

        // Destroying the menu activity brings the float window back.
        menu.pause().stop().destroy();
        waitFor(() -> windows().size() == 1);
    }

    /** A second init shows the menu again, and its click hides it as the first one did. */
    @Test
    public void menuShownAgainIsHiddenByItsNextClick() {
        initSdk();
        windows().get(0).performClick();
        waitFor(() -> windows().isEmpty());

        initSdk();
        assertEquals(1, windows().size());
        windows().get(0).performClick();
        // The main looper is run before the count is read, so the hide happens without waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows().size());
    }

    @Test
    public void dragSnapsToTheNearerEdge() {
        initSdk();
        View button = windows().get(0);
        FloatMenu floatMenu = FloatMenu.getInstance();

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // While dragging, layoutParams.x follows the touch x: a move to screenWidth - 20 sets it
        // to screenWidth - 20.
        touch(button, MotionEvent.ACTION_MOVE, floatMenu.screenWidth - 20, 300);
        assertEquals(floatMenu.screenWidth - 20, floatMenu.layoutParams.x);
        touch(button, MotionEvent.ACTION_UP, floatMenu.screenWidth - 20, 300);
        // Released right of the middle, the window snaps to x = screenWidth.
        assertEquals(floatMenu.screenWidth, floatMenu.layoutParams.x);

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, floatMenu.screenWidth / 2 - 20, 300);
        touch(button, MotionEvent.ACTION_UP, floatMenu.screenWidth / 2 - 20, 300);
        // Released at screenWidth / 2 - 20, left of the middle, it snaps to x = 0.
        assertEquals(0, floatMenu.layoutParams.x);
    }

    private static void touch(View view, int action, float x, float y) {
        // The event has down time and event time 0 and no meta state; it is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The windows added over the activity's own. */
    private List<View> windows() {
        // The shadow's list is copied, so removing the activity's decor view leaves the shadow
        // unchanged.
        List<View> views = new ArrayList<>(
                ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews());
        views.remove(activity.getWindow().getDecorView());
        return views;
    }
}
