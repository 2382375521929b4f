/*
 * Keeps playing effects in the order they were added, at most capacity of them. add drops the
 * oldest when the list is full. update advances each effect and then removes those that went
 * inactive. render draws them oldest first, so newer ones lie on top.
 */
package com.cymevo.StreetGunfight.config.effect;

import com.engine.render.Graphics;
import com.gamekit.graphics.Renderer;

import java.util.ArrayList;

/**
 * Effects that play until they end; when full, a new one pushes out the oldest.
 */
public class EffectList {
   final ArrayList<MuzzleFlash> effects = new ArrayList<>();
   final int capacity;

   public EffectList(int capacity) {
      this.capacity = capacity;
   }

   public void add(MuzzleFlash effect) {
      if (this.effects.size() >= this.capacity) {
         this.effects.remove(0);
      }

      this.effects.add(effect);
   }

   public void update(int delta) {
      for (MuzzleFlash effect : this.effects) {
         effect.update(delta);
      }

      // Removing after the loop avoids changing the list while it is being walked.
      this.effects.removeIf(effect -> !effect.active);
   }

   public void render(Graphics graphics) {
      for (MuzzleFlash effect : this.effects) {
         effect.render(graphics);
      }
   }

   public void draw(Renderer renderer) {
      this.render(renderer);
   }
}
