package app.camera.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.s.a.z;

public class SnapDistanceHelper extends z {

    public boolean disabled = false;

    /**
     * Returns {0, 0} while disabled. An axis whose check on the layout manager fails gets 0 for
     * that axis.
     */
    @Override
    public int[] a(RecyclerView.i_2 layoutManager, View targetView) {

        if (disabled == true) {
            return new int[]{0, 0};
        }

        int[] out = new int[2];

        if (layoutManager.a()) {
            out[0] = a(layoutManager, targetView, a(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.b()) {
            out[1] = a(layoutManager, targetView, b(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }
}
