/*
 * Serves as the Android entry point: onCreate starts the platform SDKs and then the game. The
 * lifecycle and configuration callbacks are passed on to the SDKs. Keys go to the game screens
 * first, and only keys that no screen takes reach the Activity's default handling.
 */
package com.cymevo.StreetGunfight;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cymevo.sdk.PlatformSdk;

/**
 * 启动界面：初始化各渠道 sdk 后开始游戏
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformSdk.init(this);
        Game.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformSdk.pauseSdks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformSdk.resumeSdks();
    }

    @Override
    protected void onDestroy() {
        PlatformSdk.destroySdks();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformSdk.onConfigChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key press that a screen takes skips the Activity's own handling.
        return GameView.offerKey(true, keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * A Back that no screen takes asks whether to quit.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (GameView.offerKey(false, keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PlatformSdk.sendAnalysis("886");
            // Returning true consumes Back, so the default handling, which would finish the
            // activity, never runs.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
