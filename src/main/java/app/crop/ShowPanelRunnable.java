/*
 * When the edit activity and its main bitmap both exist, shows the gesture layout and doodle view
 * and wires the doodle view to the activity's controls and bitmap. It then hides both activity
 * image views and shows the options layout.
 */
package app.crop;

import android.view.View;

public class ShowPanelRunnable implements Runnable {
    public final DoodleFragment owner;

    public ShowPanelRunnable(DoodleFragment doodleFragment){
        this.owner = doodleFragment;
    }

    @Override
    public void run(){
        if(DoodleFragment.getEditActivity(this.owner) != null && DoodleFragment.getEditActivity(this.owner).mainBitmap != null){
            b.x.ka.j();
            DoodleFragment.getGestureLayout(this.owner).setVisibility(View.VISIBLE);
            DoodleFragment.getDoodleView(this.owner).setVisibility(View.VISIBLE);
            // The save button becomes the commit button and the main container the compare button;
            // the main image view is passed in before it is hidden.
            DoodleFragment.getDoodleView(this.owner).setBtnCommit(DoodleFragment.getEditActivity(this.owner).saveButton);
            DoodleFragment.getDoodleView(this.owner).setCompareBtn(DoodleFragment.getEditActivity(this.owner).mainContainer);
            DoodleFragment.getDoodleView(this.owner).setPaintGestureView(DoodleFragment.getGestureLayout(this.owner));
            DoodleFragment.getDoodleView(this.owner).setOriginalBitmap(DoodleFragment.getEditActivity(this.owner).mainBitmap, DoodleFragment.getEditActivity(this.owner).mainImageView);
            DoodleFragment.getEditActivity(this.owner).mainImageView.setVisibility(View.GONE);
            DoodleFragment.getEditActivity(this.owner).secondImageView.setVisibility(View.GONE);
            this.owner.optionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
