/*
 * Static registry shared by the engine: the Android context, asset reading, the list of running
 * screens, the texture cache and the timer table. Resources reads assets through context, so
 * context must be set before read, loadScript or any texture load. Nodes looks up running screens
 * by name.
 */
package com.engine.core;

import android.content.Context;

import com.engine.texture.TextureManager;
import com.engine.view.Screen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 引擎的全局表：上下文、资源、运行中的画面、纹理与计时器
 */
public class Engine {
    /**
     * Must be assigned before any asset is read; Resources.read and TextureManager.load both open
     * assets through it.
     */
    public static Context context;

    public static final Resources resources = new Resources();

    /**
     * 运行中的画面，后加入的在上层
     */
    public static final Nodes nodes = new Nodes();

    public static final TextureManager images = TextureManager.getInstance();

    public static final Timers timers = new Timers();

    public static class Resources {
        final HashMap<String, String> scripts = new HashMap<>();
        final HashMap<String, String> paths = new HashMap<>();

        /**
         * Reads an asset as UTF-8 text.
         */
        public String read(String asset) {
            // try-with-resources closes the stream even when reading fails, and the IOException
            // becomes an unchecked IllegalStateException that names the asset.
            try (InputStream in = context.getAssets().open(asset)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException("asset " + asset, e);
            }
        }

        /**
         * Keeps the script's text under its path.
         */
        public void loadScript(String path) {
            // Loading the same path again replaces the stored text with a fresh read.
            scripts.put(path, read(path));
        }

        /**
         * Registers the asset file that a texture name stands for.
         */
        public void registerPath(String name, String file) {
            paths.put(name, file);
        }

        public String path(String name) {
            // Null for a name that was never registered.
            return paths.get(name);
        }
    }

    public static class Nodes extends ArrayList<Screen> {
        public Screen find(String name) {
            for (Screen screen : this) {
                // Returns the first match in list order, so with duplicate names the earlier
                // screen wins; null when none matches.
                if (screen.name.equals(name)) {
                    return screen;
                }
            }
            return null;
        }
    }
}
