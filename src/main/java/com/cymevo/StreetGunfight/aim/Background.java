package com.cymevo.StreetGunfight.aim;

import com.engine.core.Image;
import com.gamekit.base.Services;
import com.gamekit.graphics.Renderer;

/**
 * The HUD band at the bottom of the screen. offsetY bobs with time, as if the van were driving,
 * and the gun follows it.
 */
public class Background
{
	public static float offsetY = 0;

	Image band;
	int time = 0;

	public Background init()
	{
		band = Services.textures.get("hud_band");
		offsetY = 0;
		return this;
	}

	public void update(int delta)
	{
		time += delta;
		offsetY = (float) Math.sin(time / 150.0) * 3;
	}

	public void draw(Renderer renderer)
	{
		renderer.drawAnchored(band, 0, 480 + offsetY, 0, 1, 1, 1, 0, 0xffffffff);
	}
}
