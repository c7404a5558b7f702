/*
 * Click listener that scrolls its fragment back to item 0, then starts PencilGartaVik with the
 * extra data set to 2 and sets custom transition animations on the hosting activity.
 */
package app.editor.filter;

import android.content.Intent;
import android.view.View;

import camera.editor.artist.cam.gartavik.PencilGartaVik;

/**
 * Opens the pencil filter shop.
 */
public class GartaVikClick implements View.OnClickListener {
    public final FilterFragment owner;

    public GartaVikClick(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FilterFragment.scrollFragmentToItem(owner, 0);
        Intent intent = new Intent(owner.getActivity(), PencilGartaVik.class);
        intent.putExtra("data", 2);
        owner.startActivity(intent);
        owner.getActivity().overridePendingTransition(2130771981, 2130771989);
    }
}
