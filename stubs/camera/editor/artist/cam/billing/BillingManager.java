// Stand-in for the app's Play Billing manager: Play Billing is not available here. It answers
// unpaid: it reports itself ready, and a purchase flow ends with no purchase.
package camera.editor.artist.cam.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import e.b.a.a.h_2;

public class BillingManager {
    public interface BillingListener {
        void onPurchasesUpdated(List<h_2> purchases);

        void onReady();
    }

    private BillingListener listener;

    public BillingManager(Activity activity, BillingListener listener) {
        this.listener = listener;
        listener.onReady();
    }

    /** The store's purchase flow: nothing is bought. */
    public void launchPurchase(String sku, String type) {
        if (listener != null) {
            listener.onPurchasesUpdated(new ArrayList<>());
        }
    }

    public void destroy() {
        listener = null;
    }
}
