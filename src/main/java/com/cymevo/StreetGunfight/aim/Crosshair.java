/*
 * Keeps the aim point, clamped to an 800 by 480 area, and draws it as a circle with four ticks
 * whose gap widens for 100 ms after each shot. startSpread starts the spread timer, updateSpread
 * turns the timer's progress into the gap, and draw reads the gap.
 */
package com.cymevo.StreetGunfight.aim;

import com.engine.core.Image;
import com.gamekit.base.Services;
import com.gamekit.base.Vector;
import com.gamekit.graphics.Renderer;
import com.cymevo.StreetGunfight.Game;

public class Crosshair
{
	Image sightTex, sightTex2, circleTex;
	
	int spreadTimer = -1;
	Vector dragScale = new Vector(1.2f, 1.2f);
	float minSpread = 13, maxSpread = 16, spread = minSpread;
	
	float centerX, centerY;

	public Crosshair load()
	{
		sightTex = Services.textures.get("player_sight1");
		sightTex2 = Services.textures.get("player_sight2");
		circleTex = Services.textures.get("player_circle");
		
		spreadTimer = Services.timers.create();
		centerX = Game.screen.centerX;
		centerY = Game.screen.centerY;
		
		return this;
	}
	
	public void moveBy(float dX, float dY)
	{
		// Drag is scaled by 1.2, so a 10-pixel drag moves the sight 12.
		centerX += dragScale.x * dX;
		centerY += dragScale.y * dY;
		
		// center in boundary
		if (centerX < 0) centerX = 0;
		else if (centerX > 800 - 1) centerX = 800 - 1;
		if (centerY < 0) centerY = 0;
		else if (centerY > 480 - 1) centerY = 480 - 1;
	}
	
	public void updateSpread(int delta)
	{
		if (Services.timers.isRunning(spreadTimer))
		{
			// The gap grows from 13 to 16 over the 100 ms started by startSpread.
			spread = minSpread + (maxSpread - minSpread) * Services.timers.progress(spreadTimer);
		}
		else
			spread = minSpread;
	}
	
	public void draw(Renderer spriteBatch)
	{
		// Maps a spread of 13 to 16 onto a circle scale of 0.8 to 1.2; a spread of 14.5 gives 1.0.
		float circleScale = 0.8f + (spread - minSpread)/(maxSpread - minSpread)*0.4f;
		spriteBatch.drawAnchored(circleTex, centerX, centerY, 0.5f, 0.5f, circleScale, circleScale, 0, 0x88ffffff);
		// The anchors put each tick's inner end spread away from the centre.
		spriteBatch.drawAnchored(sightTex, centerX, centerY - spread, 0.5f, 1, 1, 1, 0, 0x88ffffff);
		spriteBatch.drawAnchored(sightTex, centerX, centerY + spread, 0.5f, 0, 1, 1, 0, 0x88ffffff);
		spriteBatch.drawAnchored(sightTex2, centerX - spread, centerY, 1, 0.5f, 1, 1, 0, 0x88ffffff);
		spriteBatch.drawAnchored(sightTex2, centerX + spread, centerY, 0, 0.5f, 1, 1, 0, 0x88ffffff);
		
		// A second pass draws the same shapes in blend mode 2 with a different tint. Mode 1 is
		// restored afterwards so the next draws start in it.
		spriteBatch.setBlendMode(2);
		spriteBatch.drawAnchored(circleTex, centerX, centerY, 0.5f, 0.5f, circleScale, circleScale, 0, 0xaaffffff);
		spriteBatch.drawAnchored(sightTex, centerX, centerY - spread, 0.5f, 1, 1, 1, 0, 0xaaffffff);
		spriteBatch.drawAnchored(sightTex, centerX, centerY + spread, 0.5f, 0, 1, 1, 0, 0xaaffffff);
		spriteBatch.drawAnchored(sightTex2, centerX - spread, centerY, 1, 0.5f, 1, 1, 0, 0xaaffffff);
		spriteBatch.drawAnchored(sightTex2, centerX + spread, centerY, 0, 0.5f, 1, 1, 0, 0xaaffffff);
		
		spriteBatch.setBlendMode(1);
	}

	public void startSpread()
	{
		Services.timers.start(spreadTimer, 100);
	}
}
