package app.rating;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.ShareActivity;

/**
 * The share page's prime entry: asks for the prime view, as its remove-ad entry does.
 */
public class OutsideVFilterAdapter implements View.OnClickListener {

    public final ShareActivity activity;

    public OutsideVFilterAdapter(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
    }
}
