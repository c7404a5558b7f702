/*
 * Runnable that adds a new AboutFragment to HomeAboutActivity under the tag "PREFERENCE_FRAGMENT"
 * and puts the transaction on the back stack.
 */
package app.about;

import camera.editor.artist.cam.privacy.HomeAboutActivity;

public class ShowAboutFragmentTask implements Runnable{
    private final HomeAboutActivity activity;

    public ShowAboutFragmentTask(HomeAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AboutFragment preferencesFragment = new AboutFragment();
            // commitAllowingStateLoss lets the commit go ahead after the activity state is saved;
            // an IllegalStateException is printed and swallowed.
            activity.getFragmentManager().beginTransaction().add(
                    2131296282, preferencesFragment,
                    "PREFERENCE_FRAGMENT").addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
