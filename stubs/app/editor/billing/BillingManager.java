// Stand-in for the app's Play Billing wrapper (billing can't be had here): it answers unpaid.
// On start it reports an empty purchase history; a purchase it launches never completes.
// Only a test's own call may hand a purchase list to the listener.
package app.editor.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import lib.billing.PurchaseItem;

public class BillingManager {
    public final Activity activity;
    public BillingListener listener;
    public final List<String> launched = new ArrayList<>();

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) {
                this.listener.onBillingReady();
                this.listener.onPurchaseHistory(new ArrayList<>());
            }
        });
    }

    /** Records the request; the purchase is not made. */
    public void launchPurchase(String productId, String type) {
        launched.add(productId);
    }

    public void dispose() {
        listener = null;
    }

    public interface BillingListener {
        void onPurchaseHistory(List<PurchaseItem> purchases);

        void onBillingReady();
    }
}
