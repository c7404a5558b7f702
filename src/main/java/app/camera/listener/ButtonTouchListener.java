package app.camera.listener;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.camera.function.main.ui.CameraMainActivity;

// 按钮触摸监听
public class ButtonTouchListener implements View.OnTouchListener {
    public final TextView textView;

    public ButtonTouchListener(CameraMainActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Down and move show the pressed style, and up or cancel restores it. Any other action
        // changes nothing. Returning false lets normal click handling continue.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(2131231646);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                textView.setTextColor(0xFFF57672);
                textView.setBackgroundResource(2131231644);
                break;
            default:
                break;
        }
        return false;
    }
}
