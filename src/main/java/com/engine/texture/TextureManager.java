/*
 * Singleton texture cache with two keys. byFile decodes each asset file once, and byName maps
 * every loaded name to that image, so names registered to the same file share one Bitmap.
 */
package com.engine.texture;

import android.graphics.BitmapFactory;

import com.engine.core.Engine;
import com.engine.core.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 纹理缓存：按登记的路径解码图片，几个名字可共用一个文件
 */
public class TextureManager {
    static final TextureManager instance = new TextureManager();

    final HashMap<String, Image> byName = new HashMap<>();
    final HashMap<String, Image> byFile = new HashMap<>();

    public static TextureManager getInstance() {
        return instance;
    }

    public Image load(String name) {
        // The name must already be registered with Engine.resources.registerPath; the file path it
        // maps to is the cache key.
        String file = Engine.resources.path(name);
        Image image = byFile.get(file);
        if (image == null) {
            try (InputStream in = Engine.context.getAssets().open(file)) {
                image = new Image(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalStateException("texture " + name + " at " + file, e);
            }
            byFile.put(file, image);
        }
        byName.put(name, image);
        return image;
    }

    public Image get(String name) {
        // Null until load has run for this name.
        return byName.get(name);
    }
}
