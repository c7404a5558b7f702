package app.rating;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.ShareActivity;

/**
 * The share page's coin entry (coin versions): asks for the prime view, as the remove-ad entry does there.
 */
public class PortraitBFilterAdapter implements View.OnClickListener {

    public final ShareActivity activity;

    public PortraitBFilterAdapter(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
    }
}
