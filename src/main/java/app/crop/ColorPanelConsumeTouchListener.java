package app.crop;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch on the view it is attached to
public class ColorPanelConsumeTouchListener implements View.OnTouchListener {

		public ColorPanelConsumeTouchListener(AddTextFragment fragment) {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			return true;
		}
	}
