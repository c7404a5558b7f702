/*
 * Callback whose a(int) initialises the TestActivity loader on status 0 and passes every other
 * status to the superclass. Unlike LibraryLoadCallback, it loads no native library and no texture.
 */
package app.image;

import android.content.Context;

import com.pencil.art.viewer.TestActivity;

import i.a.a.n;

public class TestLoaderCallback extends n {
    public final TestActivity activity;


    public TestLoaderCallback(TestActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(int status) {
        switch (status) {
            case 0: {
                TestActivity.getLoader(activity).init();
                break;
            }
            default:
                super.a(status);
                break;
        }
    }
}
