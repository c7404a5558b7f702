/*
 * Lists local effects from a list of EffectResource, showing each one's asset thumbnail and
 * marking the row whose position equals selectedIndex. Each bind attaches an EffectClickListener,
 * which sets selectedIndex and notifies the listener, and clearSelection lets other panels remove
 * the highlight.
 */
package app.effect.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;

import app.camera.effect.EffectRegistry.EffectResource;
import app.camera.listener.CommonUtils;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    public Context context;
    public List<EffectResource> effects = null;
    public EffectChangeListener listener;
    /**
     * -1 means no row is selected; it never matches a real position, so every frame is unmarked.
     */
    public int selectedIndex = -1;


    class EffectViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public FrameLayout selectedFrame;
        public ImageView thumbnail;

        public EffectViewHolder(final View view) {
            super(view);

        }
    }

    public EffectAdapter(final Context ctx, final List<EffectResource> effects) {
        super();
        this.effects = effects;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        final List<EffectResource> effects = this.effects;
        // A null list shows zero rows instead of throwing.
        if (effects == null) {
            return 0;
        }
        return effects.size();
    }

    @Override
    public int getItemViewType(final int n) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    public void clearSelection() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(final EffectAdapter.EffectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public EffectAdapter.EffectViewHolder onCreateViewHolder(final ViewGroup parent, final int n) {
        // Child views are looked up once here and kept in the holder, so binding does not search
        // the layout again.
        final View inflate = LayoutInflater.from(this.context).inflate(2131492985, parent, false);
        EffectAdapter.EffectViewHolder ehl = new EffectAdapter.EffectViewHolder(inflate);
        ehl.thumbnail = inflate.findViewById(R.id.item_thumbnail);
        ehl.container = inflate.findViewById(R.id.item_container);
        ehl.selectedFrame = inflate.findViewById(R.id.item_selected_frame);
        return ehl;
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder eh, final int position) {
        // The adapter position is used directly as the index into effects, so the list must not
        // change without a refresh.
        final EffectResource effectResource = effects.get(position);
        eh.thumbnail.setImageBitmap(CommonUtils.decodeAssetBitmap(this.context, effectResource.getThumbnailPath()));
        if (position == selectedIndex) {
            eh.selectedFrame.setBackgroundResource(2131230991);
        } else {
            // Resource 0 removes the background, which clears a highlight left on a recycled view.
            eh.selectedFrame.setBackgroundResource(0);
        }
        // A new listener is made on each bind so that a recycled view reports its current row, not
        // the one it showed before.
        eh.container.setOnClickListener(new EffectClickListener(this, position));
    }

    public interface EffectChangeListener {
    }
}
