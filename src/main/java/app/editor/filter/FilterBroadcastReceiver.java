/*
 * Broadcast receiver that reacts to actions sent for its FilterFragment. The action string picks
 * one branch: seven numbered actions each reveal one card view, a shop action resets the
 * fragment's start index before reapplying the shop filter, and a purchase-failure action shows a
 * custom long toast near the bottom of the screen. Any other action, and a null intent, changes
 * nothing.
 */
package app.editor.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import camera.editor.artist.cam.edit.EditImageActivity;

import app.util.DisplayHelper;

/**
 * Shows filter cards, refreshes the shop filter or reports a failed purchase,
 * depending on the broadcast action
 */
public class FilterBroadcastReceiver extends BroadcastReceiver {
    public final FilterFragment owner;

    public FilterBroadcastReceiver(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            intent.getStringExtra("path");

            // Actions num1 to num7 map to card getters 0 to 6, so num3 shows the card from
            // getCardIndex2; cards are only made visible here, never hidden.
            if (action.equals("num1")) {
                FilterFragment.getCardIndex0(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num2")) {
                FilterFragment.getCardIndex1(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num3")) {
                FilterFragment.getCardIndex2(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num4")) {
                FilterFragment.getCardIndex3(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num5")) {
                FilterFragment.getCardIndex4(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num6")) {
                FilterFragment.getCardIndex5(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("num7")) {
                FilterFragment.getCardIndex6(owner).setVisibility(View.VISIBLE);
            } else if (action.equals("gartavik")) {
                // The index is reset before applyFragmentShopFilter runs, so the refreshed filter
                // starts from index 0.
                FilterFragment.setStartIndex(owner, 0);
                FilterFragment.applyFragmentShopFilter(owner);
            } else if (action.equals(EditImageActivity.class.getName() + "camera.editor.artist.cam.SEND_PURCHASE_FAIL_INTENT")) {
                Toast toast = new Toast(owner.getActivity());
                View inflate = View.inflate(owner.getActivity(), 2131492987, null);
                ((TextView) inflate.findViewById(2131296398)).setText(2131689637);
                toast.setView(inflate);
                toast.setDuration(Toast.LENGTH_LONG);
                // The toast sits a sixth of the screen height above the bottom edge; on a
                // 1920-pixel-high screen that is 320 pixels.
                toast.setGravity(Gravity.BOTTOM, 0, DisplayHelper.getScreenHeight() / 6);
                toast.show();
            }
        }
    }
}
