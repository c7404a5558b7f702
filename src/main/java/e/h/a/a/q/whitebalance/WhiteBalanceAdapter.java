/*
 * Shows a list of white-balance mode strings as icons in a RecyclerView. Each known mode maps to a
 * plain and a highlighted drawable. The highlighted one is used for the mode stored under
 * "preference_white_balance", which defaults to "auto". On every bind the icon is turned toward
 * targetRotation by the shorter way round. When a listener is set, the row also gets a
 * WhiteBalanceClickListener that saves the choice. A string with no icon entry is shown blank, and
 * clicking it does nothing.
 */
package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteBalanceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> values;
    public OnItemClickListener listener;
    /**
     * A mode in values with no key here is drawn empty and gets no click handler in
     * onBindViewHolder.
     */
    public Map<String, Integer> iconResMap = new HashMap();
    /**
     * Must have the same keys as iconResMap: onBindViewHolder checks only iconResMap before
     * unboxing from this map, so a key missing here throws NullPointerException.
     */
    public Map<String, Integer> selectedIconResMap = new HashMap();
    public SharedPreferences prefs;
    /**
     * Read only in onBindViewHolder, so a new angle reaches the icons only when their rows are
     * bound again.
     */
    public float targetRotation;

    public WhiteBalanceAdapter(Context context, List<String> list) {
        this.context = context;
        this.values = list;
        this.iconResMap.put("auto", 2131231872);
        this.iconResMap.put("cloudy-daylight", 2131231874);
        this.iconResMap.put("daylight", 2131231876);
        this.iconResMap.put("incandescent", 2131231878);
        this.iconResMap.put("manual-cct", 2131231880);
        this.iconResMap.put("shade", 2131231882);
        this.iconResMap.put("twilight", 2131231884);
        this.iconResMap.put("warm-fluorescent", 2131231886);
        this.selectedIconResMap.put("auto", 2131231873);
        this.selectedIconResMap.put("cloudy-daylight", 2131231875);
        this.selectedIconResMap.put("daylight", 2131231877);
        this.selectedIconResMap.put("incandescent", 2131231879);
        this.selectedIconResMap.put("manual-cct", 2131231881);
        this.selectedIconResMap.put("shade", 2131231883);
        this.selectedIconResMap.put("twilight", 2131231885);
        this.selectedIconResMap.put("warm-fluorescent", 2131231887);
        // Read again on every bind, so a changed white-balance choice moves the highlight at the
        // next rebind.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WhiteBalanceAdapter.WhiteBalanceViewHolder(LayoutInflater.from(this.context).inflate(2131493041, viewGroup, false));
    }

    public Map<String, Integer> getIconResMap() {
        return this.iconResMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof WhiteBalanceViewHolder) {
            String str = (String) this.values.get(i);
            if (this.iconResMap.get(str) != null) {
                // The currently selected white balance shows its highlighted icon
                if (this.prefs.getString("preference_white_balance", "auto").equals(str)) {
                    ((WhiteBalanceViewHolder) holder).icon.setImageResource(((Integer) this.selectedIconResMap.get(str)).intValue());
                } else {
                    ((WhiteBalanceViewHolder) holder).icon.setImageResource(((Integer) this.iconResMap.get(str)).intValue());
                }
                ImageView imageView = ((WhiteBalanceViewHolder) holder).icon;
                // The difference is folded into about ±181 degrees so the icon takes the short way
                // round. For example, a target of 0 with the icon at 270 gives -270; that is below
                // -181, so 360 is added and the icon turns +90 instead of -270.
                float rotation = this.targetRotation - imageView.getRotation();
                if (rotation > 181.0f) {
                    rotation -= 360.0f;
                } else if (rotation < -181.0f) {
                    rotation += 360.0f;
                }
                // rotationBy adds to the current rotation, so a rebind during the 100 ms animation
                // starts from the angle already reached.
                imageView.animate().rotationBy(rotation).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                if (this.listener != null) {
                    // A new listener is made on each bind and keeps this position i, which
                    // WhiteBalanceClickListener uses as an index into its own name list.
                    holder.itemView.setOnClickListener(new WhiteBalanceClickListener(this, holder, i));
                }
            } else {
                ((WhiteBalanceViewHolder) holder).icon.setImageDrawable(null);
                // Rows are recycled, so without this a blank row would keep the click handler from
                // the row it last showed.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    private class WhiteBalanceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public WhiteBalanceViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(2131296952);
        }
    }

    /**
     * Declares no methods; WhiteBalanceClickListener casts the stored instance to
     * PreferenceEditorListener, so any other implementation fails on click.
     */
    public interface OnItemClickListener {
    }
}
