/*
 * Plays a timed frame sequence. play() resets the step, the time and the loop count. update() adds
 * the elapsed ms and moves through steps. render() draws the current frame only while active. The
 * effect classes build on the one-texture constructor, and EffectList removes them once active
 * turns false.
 */
package com.cymevo.StreetGunfight.config.effect;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.engine.render.Graphics;
import com.gamekit.geom.Transform;
import com.gamekit.graphics.Renderer;
import com.cymevo.StreetGunfight.vehicle.Actor;

/**
 * An animated sprite: it shows frames[indices[i]] for durations[i] ms in turn, loopCount times
 * (0 for ever), after play(). With a parent actor its transform is an offset from the actor.
 */
public class MuzzleFlash {
   Actor parent;
   Image[] frames;
   int[] indices;
   int[] durations;
   public final Transform transform;
   public final Transform emitter;
   int loopCount;
   public boolean active = false;
   int step;
   int stepTime;
   int loopsDone;

   public MuzzleFlash(Actor parent, Image[] frames, int[] indices, int[] durations, Transform transform, int loopCount) {
      this.parent = parent;
      this.frames = frames;
      this.indices = indices;
      this.durations = durations;
      this.transform = transform;
      // emitter and transform are the same object, so a change to one's fields shows in the other.
      this.emitter = transform;
      this.loopCount = loopCount;
   }

   /**
    * One texture shown for duration ms.
    */
   public MuzzleFlash(Actor parent, String texture, int duration, Transform transform, int loopCount) {
      // With a single frame and loopCount 1, the texture shows for duration ms and then the effect
      // ends.
      this(parent, new Image[]{Engine.images.get(texture)}, new int[]{0}, new int[]{duration}, transform, loopCount);
   }

   public void play() {
      this.active = true;
      this.step = 0;
      this.stepTime = 0;
      this.loopsDone = 0;
   }

   public void fire() {
      this.play();
   }

   public void update(int delta) {
      if (!this.active) {
         return;
      }

      this.stepTime += delta;
      // The loop lets one large delta pass several steps. For example, with durations {50,50},
      // stepTime 0, delta 120 and loopCount 0, it passes both steps, wraps, and keeps 20 ms into
      // step 0.
      while (this.active && this.stepTime >= this.durations[this.step]) {
         this.stepTime -= this.durations[this.step];
         if (++this.step == this.indices.length) {
            this.step = 0;
            // loopCount 0 never sets active to false, so such an effect plays until it is removed
            // some other way.
            if (this.loopCount > 0 && ++this.loopsDone >= this.loopCount) {
               this.active = false;
            }
         }
      }
   }

   public void render(Graphics graphics) {
      if (!this.active) {
         return;
      }

      float x = this.transform.position.x;
      float y = this.transform.position.y;
      // Adds the parent's current position, shake included, so the effect follows a moving actor.
      if (this.parent != null) {
         x += this.parent.getX();
         y += this.parent.getY();
      }

      graphics.drawImage(this.frames[this.indices[this.step]], x, y, this.transform.anchorX, this.transform.anchorY, this.transform.scaleX, this.transform.scaleY, this.transform.rotation, -1);
   }

   public void draw(Renderer renderer) {
      this.render(renderer);
   }
}
