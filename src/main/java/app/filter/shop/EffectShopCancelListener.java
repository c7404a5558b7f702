/*
 * Dialog button handler that only cancels the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

public
class EffectShopCancelListener
implements DialogInterface.OnClickListener{

    public EffectShopCancelListener(FilterEffectShopActivity activity){}

    @Override
    public void onClick(DialogInterface dialog,int which){
        dialog.cancel();
    }
}
