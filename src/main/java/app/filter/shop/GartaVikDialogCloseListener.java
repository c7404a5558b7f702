/*
 * Dialog button handler that only cancels its dialog; the activity given to the constructor is
 * ignored.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikDialogCloseListener
implements DialogInterface.OnClickListener{

    public GartaVikDialogCloseListener(GartaVikActivity activity){}

    @Override
    public void onClick(DialogInterface dialog,int which){
        dialog.cancel();
    }
}
