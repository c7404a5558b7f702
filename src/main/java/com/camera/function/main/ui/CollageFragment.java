/*
 * Shows nine image buttons inflated from a layout and routes every click to one
 * CollageModeClickListener made in the constructor. Static accessors let that listener read the
 * host activity and each button from the fragment. The buttons and activity are bound in
 * onCreateView, so the accessors return null until the view has been created.
 */
package com.camera.function.main.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.camera.listener.CollageModeClickListener;

public class CollageFragment extends Fragment
{
    /**
     * Each button field stays null until onCreateView binds it.
     */
    public ImageButton button1;
    public ImageButton button2;
    public ImageButton button3;
    public ImageButton button4;
    public ImageButton button5;
    public ImageButton button6;
    public ImageButton button7;
    public ImageButton button8;
    public ImageButton button9;
    /**
     * Set by casting the host in onCreateView; a host of another type makes that cast throw.
     */
    public CameraMainActivity activity;
    public View rootView;
    /**
     * Created once per fragment, so every button shares the same listener object.
     */
    public View.OnClickListener clickListener;
    
    public CollageFragment() {
        this.clickListener = new CollageModeClickListener(this);
    }
    
    // Accessors used by the click listener.
    public static CameraMainActivity getHostActivity(final CollageFragment fragment) {
        return fragment.activity;
    }
    
    /**
     * Accessor names do not follow field numbers: for example, getGrid1x2Button returns button4.
     */
    public static ImageButton getFullButton(final CollageFragment fragment) {
        return fragment.button1;
    }
    
    public static ImageButton getOffButton(final CollageFragment fragment) {
        return fragment.button2;
    }
    
    public static ImageButton getRatioButton(final CollageFragment fragment) {
        return fragment.button3;
    }
    
    public static ImageButton getGrid1x2Button(final CollageFragment fragment) {
        return fragment.button4;
    }
    
    public static ImageButton getGrid2x1Button(final CollageFragment fragment) {
        return fragment.button5;
    }
    
    public static ImageButton getGrid2x2Button(final CollageFragment fragment) {
        return fragment.button6;
    }
    
    public static ImageButton getGrid1x3Button(final CollageFragment fragment) {
        return fragment.button7;
    }
    
    public static ImageButton getGrid3x1Button(final CollageFragment fragment) {
        return fragment.button8;
    }
    
    public static ImageButton getGrid3x3Button(final CollageFragment fragment) {
        return fragment.button9;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with attachToRoot false; the container only supplies layout parameters, and the
        // returned view is attached by the fragment system.
        this.rootView = layoutInflater.inflate(2131492994, viewGroup, false);
        this.activity = (CameraMainActivity)this.getActivity();
        this.button1 = (ImageButton)this.rootView.findViewById(2131296888);
        this.button2 = (ImageButton)this.rootView.findViewById(2131296889);
        this.button3 = (ImageButton)this.rootView.findViewById(2131296890);
        this.button4 = (ImageButton)this.rootView.findViewById(2131296870);
        this.button5 = (ImageButton)this.rootView.findViewById(2131296872);
        this.button6 = (ImageButton)this.rootView.findViewById(2131296873);
        this.button7 = (ImageButton)this.rootView.findViewById(2131296871);
        this.button8 = (ImageButton)this.rootView.findViewById(2131296874);
        this.button9 = (ImageButton)this.rootView.findViewById(2131296875);
        // One listener instance is registered on all nine buttons.
        this.button1.setOnClickListener(this.clickListener);
        this.button2.setOnClickListener(this.clickListener);
        this.button3.setOnClickListener(this.clickListener);
        this.button4.setOnClickListener(this.clickListener);
        this.button5.setOnClickListener(this.clickListener);
        this.button6.setOnClickListener(this.clickListener);
        this.button7.setOnClickListener(this.clickListener);
        this.button8.setOnClickListener(this.clickListener);
        this.button9.setOnClickListener(this.clickListener);
        return this.rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
