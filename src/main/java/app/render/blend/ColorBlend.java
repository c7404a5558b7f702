/*
 * Blends packed ARGB pixels. BlendColor mixes a translucent overlay into a destination colour.
 * screenLevel brightens one channel. blendPixels applies screenLevel per channel across two pixel
 * arrays and writes opaque results into dest.
 */
package app.render.blend;

import android.graphics.Color;

import java.util.Random;

public final class ColorBlend {
   static {
      new Random();
   }

   public static int BlendColor(int overlay, int destColor) {
      int outAlpha = overlay >> 24 & 255;
      int rs = destColor >> 16 & 255;
      int gs = destColor >> 8 & 255;
      int bs = destColor & 255;
      // Each channel first takes the darker of overlay and destination; with a fully opaque
      // overlay that is the final colour.
      int rd = Math.min(overlay >> 16 & 255, rs);
      int gd = Math.min(overlay >> 8 & 255, gs);
      int bd = Math.min(overlay & 255, bs);
      if(outAlpha != 255) {
         int alpha = 255 - outAlpha;
         int srcAlpha = outAlpha * 255 / 255;
         // The destination weight is its alpha scaled by the overlay's leftover transparency;
         // overlay alpha 128 over an opaque destination gives 127, so the output alpha becomes
         // 128+127 = 255.
         outAlpha = alpha * (destColor >> 24 & 255) / 255;
         rd = clampChannel((rs * outAlpha + rd * srcAlpha) / 255);
         gd = clampChannel((gs * outAlpha + gd * srcAlpha) / 255);
         bd = clampChannel((bs * outAlpha + bd * srcAlpha) / 255);
         outAlpha = clampChannel(srcAlpha + outAlpha);
      }

      return outAlpha << 24 | rd << 16 | gd << 8 | bd;
   }

   public static int screenLevel(int base, int blend) {
      // Adds base*blend/(256-blend), capped at 255; base 100 and blend 128 gives 200, and blend
      // must stay below 256 to avoid dividing by zero.
      base += base * blend / (256 - blend);
      if(base > 255) {
         base = 255;
      }

      return base;
   }

   public static void blendPixels(int[] pixels, int[] dest, int width, int height) {
      for(int x = 0; x < width; ++x) {
         for(int y = 0; y < height; ++y) {
            // Row-major index, so both arrays need at least width*height entries.
            int loc = x + y * width;
            int overlay = pixels[loc];
            int destColor = dest[loc];
            int r2 = Color.red(overlay);
            int g2 = Color.green(overlay);
            int b2 = Color.blue(overlay);
            int r1 = Color.red(destColor);
            int g1 = Color.green(destColor);
            int b1 = Color.blue(destColor);
            dest[loc] = Color.argb(255, screenLevel(r2, r1), screenLevel(g2, g1), screenLevel(b2, b1));
         }
      }

   }

   public static int clampChannel(int value) {
      if(value < 0) {
         value = 0;
      } else if(value > 255) {
         value = 255;
      }

      return value;
   }
}
