/*
 * A FrameLayout that inflates a layout holding two ImageViews, which always show the same image
 * resource. startAnimations plays an incoming bottom-to-top animation on the front image and an
 * outgoing one on the back image together, and clearAnimations stops both. setBitmapImage reloads
 * both views only when the resource differs from the one last set.
 */
package com.camera.function.main.filter.gartavik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import camera.editor.artist.cam.R;

public class RecyclingTransitionView extends FrameLayout {
   public ImageView frontImage;
   public ImageView backImage;
   public Animation frontAnimation;
   public Animation backAnimation;
   /**
    * A fixed resource id that also seeds currentImageResource, so setting that id first is a
    * no-op.
    */
   public int defaultImageResource;
   public int currentImageResource;

   public void startAnimations() {
      this.frontImage.startAnimation(this.frontAnimation);
      this.backImage.startAnimation(this.backAnimation);
   }

   public void clearAnimations() {
      this.frontImage.clearAnimation();
      this.backImage.clearAnimation();
   }

   public void setBitmapImage(int resourceId) {
      // Skipping equal ids avoids reloading both images when the same resource is set again.
      if (resourceId != this.currentImageResource) {
         this.frontImage.setImageResource(resourceId);
         this.backImage.setImageResource(resourceId);
         this.currentImageResource = resourceId;
      }
   }

   public RecyclingTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.defaultImageResource = 2131231232;
      this.currentImageResource = this.defaultImageResource;
      View v = LayoutInflater.from(context).inflate(2131493043, this);
      this.frontImage = (ImageView)v.findViewById(2131296942);
      this.backImage = (ImageView)v.findViewById(2131296948);
      this.frontAnimation = AnimationUtils.loadAnimation(context, R.anim.in_bottom_to_top);
      this.backAnimation = AnimationUtils.loadAnimation(context, R.anim.out_bottom_to_top);
   }

   public RecyclingTransitionView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RecyclingTransitionView(Context context) {
      this(context, null, 0);
   }
}
