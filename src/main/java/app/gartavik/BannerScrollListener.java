/*
 * Shows or hides the prime banner of a GartaVikActivity as its list scrolls, but only when ka.m or
 * ka.g accepts the package name. A scroll with negative dy shows the banner, unless the
 * is_remove_ad or is_prime_month preference is true, in which case it hides it. Any other scroll
 * hides it.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

public class BannerScrollListener extends RecyclerView.OnScrollListener {
    
    public final GartaVikActivity activity;

    public BannerScrollListener(GartaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            if (ka.m(activity.getPackageName())
                    || ka.g(activity.getPackageName())) {
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_remove_ad", false)
                        || PreferenceManager.getDefaultSharedPreferences(activity)
                                .getBoolean("is_prime_month", false)) {
                    GartaVikActivity.getPrimeBannerLayout(activity).setVisibility(View.GONE);
                } else {
                    GartaVikActivity.getPrimeBannerLayout(activity).setVisibility(View.VISIBLE);
                }
            }
        } else if (ka.m(activity.getPackageName())
                || ka.g(activity.getPackageName())) {
            if (GartaVikActivity.getPrimeBannerLayout(activity) != null) {
                GartaVikActivity.getPrimeBannerLayout(activity).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scroll state changes are ignored; only the sign of dy in onScrolled matters.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
}
