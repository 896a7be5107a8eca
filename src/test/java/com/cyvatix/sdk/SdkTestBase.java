package com.cyvatix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvatix.sdk.ads.manager.AdsManager;
import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.api.SdkPopupWindow;
import com.cyvatix.sdk.inner.callback.HgAdCallBack;
import com.cyvatix.sdk.inner.okhttp.OkHttpUtils;
import com.cyvatix.sdk.inner.pay.PayState;
import com.cyvatix.sdk.inner.ui.floatmenu.FloatMenu;
import com.cyvatix.sdk.inner.utils.Constants;
import com.cyvatix.stubserver.MiniSdkServer;
import com.cyvatix.stubs.StubAdNetworks;
import com.cyvatix.stubs.StubPayChannels;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test against the SDK server stand-in with the SDK's singletons reset and a started
 * game activity that holds the init permissions.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected static final String APP_ID = "10001";
    protected static final String APP_KEY = "a1b2c3d4e5f6";

    protected static MiniSdkServer server;
    protected Activity activity;

    @Before
    public void resetSdk() throws Exception {
        if (server == null) {
            server = MiniSdkServer.start(0);
        }
        Constants.serverUrl = server.url();
        // The SDK's io work runs on the calling thread, so all work under way is an HTTP call in
        // OkHttp's dispatcher or a message on the main looper, where settle() sees it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Constants.isInitialized = false;
        PayState.isPaying = false;
        setStatic(SdkManager.class, "instance", null);
        setStatic(FloatMenu.class, "instance", null);
        setStatic(SdkPopupWindow.class, "instance", null);
        Constructor<AdsManager> constructor = AdsManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(Class.forName(AdsManager.class.getName() + "$SingletonHolder"), "INSTANCE",
                constructor.newInstance());
        StubAdNetworks.reset();
        StubPayChannels.setPaid(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Waits until no SDK call is queued or running and then the main looper has nothing due, so
     * no work of this test reaches the next. A call posts its answer before it leaves the
     * dispatcher, and the dispatcher is read under its own lock.
     */
    @After
    public void settle() throws Exception {
        Field field = OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        waitFor(() -> {
            synchronized (dispatcher) {
                if (dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() > 0) {
                    return false;
                }
            }
            return shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the "关闭" button of the ad shown in the latest dialog. */
    protected void closeLatestDialog() {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "关闭").performClick();
    }

    protected static <T extends TextView> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Initialises the SDK with the stand-in's game and waits until both videos are preloaded. */
    protected void initSdk() {
        final boolean[] success = {false};
        CyvaTixChannelSDK.getInstance().adInitial(activity, APP_ID, APP_KEY, new HgAdCallBack() {
            @Override
            public void onSuccess() {
                success[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                fail("init failed: " + code + " " + msg);
            }
        });
        waitFor(() -> success[0] && CyvaTixChannelSDK.getInstance().hasRewardedVideoAdLoaded()
                && CyvaTixChannelSDK.getInstance().hasFullScreenVideoAdLoaded());
    }
}
