/*
 * Cancels the OkGo request tagged with the stored pack number whenever the loading dialog is
 * dismissed, by any route; the adapter argument is not kept.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.lzy.okgo.OkGo;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final int position;

    public DismissListener(StickerAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
    }
}
