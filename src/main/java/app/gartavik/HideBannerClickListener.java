/*
 * Hides the prime banner layout of a GartaVikActivity when the attached view is clicked. The
 * banner stays gone until other code, such as BannerScrollListener, shows it again.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

import android.view.View;

public class HideBannerClickListener implements View.OnClickListener {
    
    public final GartaVikActivity activity;
    
    public HideBannerClickListener(GartaVikActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        GartaVikActivity.getPrimeBannerLayout(activity).setVisibility(View.GONE);
    }
}
