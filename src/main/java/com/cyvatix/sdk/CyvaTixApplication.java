/*
 * Prepares the app process at startup. attachBaseContext installs MultiDex and initializes
 * JLibrary. onCreate then gives WebView its own data directory in non-main processes on Android P
 * and later, and above P it starts an OAID lookup on a background thread. The helper reports to
 * oaidCallback, which stores the value in pendingOaid and posts message 1 to oaidHandler. Handling
 * that message copies it into oaid, which getOaid returns; until then getOaid returns the empty
 * string.
 */
package com.cyvatix.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.cyvatix.sdk.log.Logger;
import com.cyvatix.sdk.inner.utils.OaidHelper;

public class CyvaTixApplication extends Application {

    public static String oaid = "";
    public static String pendingOaid;

    /**
     * Runs on the thread the helper calls back on; it only stages the value and leaves the publish
     * step to oaidHandler.
     */
    public static OaidHelper.Callback oaidCallback=new OaidHelper.Callback() {
        @Override
        public void onOaid(@NonNull String str) {
            Logger.error("oaid===>"+str);
            pendingOaid=str;
            Message msg=Message.obtain();
            msg.what=1;
            oaidHandler.sendMessage(msg);
        }
    };

    //保存回调得到的 oaid
    public static Handler oaidHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, the code oaidCallback sends, is acted on.
            if (msg.what == 1) {
                oaid=pendingOaid;
            }
        }
    };

    public static String getOaid(){
        return oaid;
    }

    /**
     * The lookup runs off the calling thread and keeps a reference to context until the helper is
     * done.
     */
    private void startOaidFetch(final Context context){
        new Thread(new Runnable() {
            public void run() {
                OaidHelper helper=new OaidHelper(oaidCallback);
                helper.fetchOaid(context);
            }
        }).start();
    }

    public static void setDebugMode(boolean debug){
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        //初始化移动安全联盟
        try {
            // A failure here is printed and startup goes on, so onCreate still runs the WebView
            // and OAID steps.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //非主进程时为 WebView 设置独立的数据目录后缀
    public void initWebViewProcessSuffix(Context context) {
        // setDataDirectorySuffix exists only from API 28 (P); each non-main process uses its own
        // name as the suffix, apart from the main process's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initWebViewProcessSuffix(this);
        // Strictly greater than P, so API 28 itself skips the OAID lookup, unlike the WebView step
        // above.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            startOaidFetch(this);
        }
    }

    /**
     * Finds the running process whose pid equals this one; returns null for a null context or when
     * no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

}//end class
