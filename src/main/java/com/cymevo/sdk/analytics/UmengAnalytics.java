/*
 * Sends game events to the analytics agent, prefixing each event name with the channel read from
 * the app's manifest metadata. The constructor also starts online-config and update checks, so
 * PlatformSdk.appInfo and PlatformSdk.activity must already be set.
 */
package com.cymevo.sdk.analytics;

import android.util.Log;

import com.cymevo.sdk.PlatformSdk;
import com.cymevo.sdk.base.EventHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class UmengAnalytics extends EventHandler {

    String channel;

    public UmengAnalytics() {
        init();
    }

    public void init() {
        channel=PlatformSdk.appInfo.metaData.getString("UMENG_CHANNEL");
        Log.d("ttgm", "友盟渠道:"+channel);
        MobclickAgent.updateOnlineConfig(PlatformSdk.activity);
        UmengUpdateAgent.update(PlatformSdk.activity);
    }

    @Override
    public void onEvent(String eventStr) {
        // Only strings whose first field is "event" are tracked, and the remaining fields become
        // the event name.
        if(PlatformSdk.getField(eventStr, 0).equals("event")){
            trackEvent(PlatformSdk.skipFields(eventStr,1));
        }
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(PlatformSdk.activity);
    }

    @Override
    public void trackEvent(String event) {
        MobclickAgent.onEvent(PlatformSdk.activity, channel + "_" + event);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(PlatformSdk.activity);
    }

}
