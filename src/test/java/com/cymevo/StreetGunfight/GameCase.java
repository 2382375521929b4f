package com.cymevo.StreetGunfight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.sdk.PlatformSdk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the game from MainActivity as a player does, on an 800x480 screen, and drives it with
 * touches, keys and game time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameCase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected View view;

    /**
     * PlatformSdk keeps its preferences and progress dialog in statics; a new app starts without.
     */
    @Before
    public void forgetPlatformStatics() throws Exception {
        for (String name : new String[]{"settingPreferences", "progressDialog"}) {
            java.lang.reflect.Field field = PlatformSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Launched, with the loader done and the menu showing.
     */
    protected void loaded() {
        launch();
        idle(500);
    }

    /**
     * In a round, tapped in from the menu.
     */
    protected void inRound() {
        loaded();
        tap(400, 240);
        idle(20);
    }

    /**
     * The newest showing dialog with buttons, or null.
     */
    protected static AlertDialog confirmDialog() {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    /**
     * A field that the code keeps to itself.
     */
    protected static Object read(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void pressKey(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(20);
    }
}
