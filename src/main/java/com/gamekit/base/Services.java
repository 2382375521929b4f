package com.gamekit.base;

import com.engine.core.Engine;
import com.engine.core.Timers;
import com.engine.texture.TextureManager;

/**
 * The engine's texture cache and timer table under the names the game layer uses.
 */
public class Services {
    public static final TextureManager textures = Engine.images;

    public static final Timers timers = Engine.timers;
}
