/*
 * Holds the MivaVanFragment as a MivaVanImageView touch listener, adding nothing beyond its
 * constructor.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;

public class MivaVanCallback implements MivaVanImageView.TouchListener {
    public final MivaVanFragment panel;
    
    public MivaVanCallback(MivaVanFragment fragment) {
        this.panel = fragment;
    }
}
