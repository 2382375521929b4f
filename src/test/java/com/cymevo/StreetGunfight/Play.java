/*
 * Everything runs on Robolectric's main looper, so each idleMainLooper call is what advances the
 * game. The steps must keep their order, because each touch relies on the screen that the previous
 * wait produced. The final line reads static game state directly, so it reflects whatever the run
 * left behind.
 */
package com.cymevo.StreetGunfight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.StreetGunfight.vehicle.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the game under Robolectric, taps into a round, holds FIRE for a few seconds
 * of game time, then writes a picture of the game view to target/play.png and one status line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let loading finish before the first tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A down and up at the screen centre start the round from the menu.
        touch(view, MotionEvent.ACTION_DOWN, 400, 240);
        touch(view, MotionEvent.ACTION_UP, 400, 240);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Aim at the middle of a car: the sight moves 1.2 times the drag.
        Actor car = GameScene.enemies.findTarget();
        // Divides the offset by 1.2 to undo the sight's gain: a target at x 520 gives a drag end
        // of 400 + 120 / 1.2 = 500.
        float x = 400 + (car.getX() - car.width / 2 - 400) / 1.2f;
        float y = 240 + (car.getY() - car.height / 2 - 240) / 1.2f;
        touch(view, MotionEvent.ACTION_DOWN, 400, 240);
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Pressed without a release, so FIRE stays held through the next three seconds.
        touch(view, MotionEvent.ACTION_DOWN, 740, 420);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // With native graphics mode, drawing into this bitmap produces real pixels for the PNG.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        File file = new File("target/play.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A closed game screen is reported as the menu.
        String scene = Game.sceneManager.getScene(ScreenIds.GAME).isClosed() ? "menu" : "round";
        System.out.println("scene " + scene + ", score " + GameData.score + ", money " + GameData.money
                + ", ammo " + Game.gunfight.gun.ammo + ", van health " + GameData.vanHealth
                + ", view " + view.getWidth() + "x" + view.getHeight() + ", picture " + file.getAbsolutePath());
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0; recycle returns the event to
        // the pool after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
