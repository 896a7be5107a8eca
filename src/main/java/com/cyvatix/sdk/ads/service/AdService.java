package com.cyvatix.sdk.ads.service;

import android.app.Activity;

import com.cyvatix.sdk.api.SdkManager;
import com.cyvatix.sdk.log.Logger;

public class AdService {

    /**
     * Called when the floating menu is clicked, before the menu screen opens. Opening the menu
     * shows its news, so the news dot stays hidden from then on.
     */
    public void onFloatMenuClick(Activity activity) {
        SdkManager.getInstance().getSdkParams().hasNews = false;
        Logger.info("float menu clicked in " + activity.getClass().getSimpleName());
    }
}
