/*
 * Receives broadcasts for a GartaVikActivity. On a connectivity change, ka.c decides between two
 * paths: re-enable the shop adapter, or reset its downloads and show a network-unavailable toast.
 * On finish_gartavik_activity it finishes the activity.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import b.x.ka;

import me.drakeet.support.toast.ToastCompat;
import camera.editor.artist.cam.R;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final GartaVikActivity activity;
    
    public NetworkChangeReceiver(GartaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!ka.c(activity.getApplicationContext())) {
                if (GartaVikActivity.getAdapter(activity) != null) {
                    GartaVikActivity.getAdapter(activity).enabled = true;
                }
            } else {
                if (GartaVikActivity.getAdapter(activity) != null) {
                    GartaVikActivity.getAdapter(activity).resetDownloadState();
                }

                // Any exception while building or showing the toast is swallowed, so the adapter
                // reset above still stands.
                try {
                    // One toast is stored on the activity and reused. It is created once, and
                    // later changes only replace its text rather than build another.
                    if (GartaVikActivity.getToast(activity) == null) {
                        GartaVikActivity.setToast(activity,
                                ToastCompat.makeText(activity, activity.getResources()
                                        .getString(R.string.network_unavailable), Toast.LENGTH_SHORT));
                    } else {
                        GartaVikActivity.getToast(activity)
                                .setText(R.string.network_unavailable);
                    }
                    GartaVikActivity.getToast(activity).show();
                } catch (Exception e) {
                }
            }
        }
        
        // This is a separate check, not an else, so each broadcast is tested against both actions.
        if (intent.getAction().equals("finish_gartavik_activity")) {
            activity.finish();
        }
    }
}
