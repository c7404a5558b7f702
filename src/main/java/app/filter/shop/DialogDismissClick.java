/*
 * Same behaviour as DialogCloseClick, bound to the dialog's dismiss area: it hides the adapter's
 * loading dialog and cancels the OkGo request tagged with the pack number.
 */
package app.filter.shop;

import android.view.View;

import com.lzy.okgo.OkGo;

public class DialogDismissClick implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public DialogDismissClick(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.loadingDialog.dismiss();
        // The tag must equal the Integer passed to tag() when the request was built.
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
    }
}
