package com.cyvatix.sdk.inner.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.cyvatix.sdk.log.Logger;

/**
 * 通过移动安全联盟 SDK 获取 OAID。JLibrary.InitEntry 须已在 attachBaseContext 中调用。
 */
public class OaidHelper {

    private final Callback callback;

    public OaidHelper(Callback callback) {
        this.callback = callback;
    }

    /**
     * The callback runs on the thread that the library answers on; nothing is reported when the
     * device gives no OAID.
     */
    public void fetchOaid(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (!isSupport || supplier == null) {
                    Logger.error("设备不支持获取OAID");
                    return;
                }
                String oaid = supplier.getOAID();
                if (oaid != null && callback != null) {
                    callback.onOaid(oaid);
                }
            }
        });
        if (code != 0) {
            Logger.error("OAID初始化失败：" + code);
        }
    }

    public interface Callback {
        void onOaid(@NonNull String oaid);
    }
}
