/*
 * Callback whose a(int) reacts to a status code. Status 0 loads the image_filters native library,
 * initialises the activity's loader and loads the sketch texture; any other status goes to the
 * superclass.
 */
package app.image;

import android.content.Context;

import app.res.DrawableRes;
import i.a.a.n;

public class LibraryLoadCallback extends n {
    public final ImageActivity activity;


    public LibraryLoadCallback(ImageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(int status) {
        switch (status) {
            case 0: {
                // The library is loaded before the calls below, because native methods cannot be
                // bound until their library is loaded.
                System.loadLibrary("image_filters");
                ImageActivity.getLoader(activity).init();
                activity.loadTexture(activity.getActivity().getApplicationContext()
                        .getResources(), DrawableRes.sketch_texture);
                break;
            }
            default:
                super.a(status);
                break;
        }

    }
}
