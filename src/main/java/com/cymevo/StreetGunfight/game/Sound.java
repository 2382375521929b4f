/*
 * Loads every file under assets/sound into one SoundPool at init and keeps each id under the file
 * name with ".wav" removed, so play can look it up by name. init must run before play, and
 * Game.start calls it at launch.
 */
package com.cymevo.StreetGunfight.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效：assets/sound/<name>.wav，启动时全部载入 SoundPool
 */
public class Sound {
    static SoundPool pool;
    static final HashMap<String, Integer> sounds = new HashMap<>();

    public static void init(Context context) {
        // At most 8 sounds play at the same time.
        pool = new SoundPool.Builder().setMaxStreams(8).build();
        sounds.clear();
        try {
            for (String file : context.getAssets().list("sound")) {
                try (AssetFileDescriptor descriptor = context.getAssets().openFd("sound/" + file)) {
                    // SoundPool loads in the background, so a sound played right after init may be
                    // silent.
                    sounds.put(file.replace(".wav", ""), pool.load(descriptor, 1));
                }
            }
        } catch (IOException e) {
            // An unreadable asset stops startup with an unchecked exception rather than going on
            // without sounds.
            throw new IllegalStateException("sounds", e);
        }
    }

    /**
     * Plays the sound once; a name with no sound file plays nothing.
     */
    public static void play(String name) {
        Integer id = sounds.get(name);
        if (id != null) {
            // Plays at full volume on both channels, priority 0, with no loop and at normal rate.
            pool.play(id, 1, 1, 0, 0, 1);
        }
    }
}
