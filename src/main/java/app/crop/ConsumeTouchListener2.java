package app.crop;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch on the view it is attached to
public class ConsumeTouchListener2 implements View.OnTouchListener {

		public ConsumeTouchListener2(AddTextFragment fragment) {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			return true;
		}
	}
