/*
 * Touch listener that forwards every touch on its view to the RotateFragment's seek bar, rebuilt
 * at seek-bar coordinates so dragging anywhere moves the bar.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class RotateSeekBarForwardTouchListener implements
    View.OnTouchListener {
    public final RotateFragment owner;

    public RotateSeekBarForwardTouchListener(RotateFragment rotateFragment) {
      owner = rotateFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      Rect seekBarHitRect = new Rect();
      RotateFragment.getSeekBar(owner).getHitRect(seekBarHitRect);

      // The forwarded y is top plus half the hit rect's height; for example, top 40 and height 20
      // give y 50.
      final int dx = seekBarHitRect.top;
      final int dy = seekBarHitRect.height() / 2 + dx;

      // Makes x relative to the bar's left edge and clamps it to the bar's width; with left 16 and
      // width 300, a touch at 400 gives 384, which is clamped to 300.
      final float x = event.getX() - seekBarHitRect.left;

      float trimmedX;
      if (x < 0) {
        trimmedX = 0;
      } else if (x > seekBarHitRect.width()) {
        trimmedX = seekBarHitRect.width();
      } else {
        trimmedX = x;
      }

      MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(),
        event.getEventTime(), event.getAction(), trimmedX, dy,
        event.getMetaState());

      boolean handled = RotateFragment.getSeekBar(owner).onTouchEvent(newEvent);
      // The copy from MotionEvent.obtain comes from a shared pool and is returned after use; the
      // original event is left untouched.
      newEvent.recycle();
      return handled;
    }
  }
