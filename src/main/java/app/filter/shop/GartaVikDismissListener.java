/*
 * Dialog button handler that cancels its dialog and nothing more; the constructor argument is
 * unused.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikDismissListener
implements DialogInterface.OnClickListener{

    public GartaVikDismissListener(GartaVikActivity activity){}

    @Override
    public void onClick(DialogInterface dialog,int which){
        dialog.cancel();
    }
}
