/*
 * Reacts to network loss by resetting the adapter's downloads and showing a network error toast.
 * It reacts to network return by re-enabling downloads on the adapter.
 */
package app.filter.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.camera.function.main.filter.gartavik.GartaVikActivity;

import app.camera.listener.CommonUtils;
import me.drakeet.support.toast.ToastCompat;
import app.util.StateFlags;

/**
 * Handles two broadcasts: connectivity changes, and the finish_gartavik_activity action, which
 * closes the shop.
 */
public
class GartaVikNetworkReceiver
extends BroadcastReceiver{

    public final GartaVikActivity activity;

    public GartaVikNetworkReceiver(GartaVikActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,Intent intent){
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            // Both branches skip the adapter when getAdapter returns null.
            if(CommonUtils.isNetworkUnavailable(activity.getApplicationContext())){
                if(GartaVikActivity.getAdapter(activity)!=null){
                    boolean logEnabled = StateFlags.enabled;
                    GartaVikActivity.getAdapter(activity).resetDownloads();
                }
                try{
                    // One toast is kept on the activity and reused: the first loss creates it and
                    // later ones only reset its text, so repeated broadcasts show one toast rather
                    // than new ones.
                    if(GartaVikActivity.getToast(activity)==null){
                        GartaVikActivity.setToast(activity,ToastCompat.makeText(activity,R.string.network_error,Toast.LENGTH_SHORT));
                    }else{
                        GartaVikActivity.getToast(activity).setText(R.string.network_error);
                    }
                    GartaVikActivity.getToast(activity).show();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }else{
                if(GartaVikActivity.getAdapter(activity)!=null){
                    GartaVikActivity.getAdapter(activity).downloadEnabled = true;
                }
            }
        }
        // A plain if rather than else if, so this action is tested on every broadcast after the
        // connectivity branch.
        if(intent.getAction().equals("finish_gartavik_activity")){
            activity.finish();
        }
    }
}
