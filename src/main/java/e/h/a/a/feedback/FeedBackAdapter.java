/*
 * Backs the feedback chat list with FeedBackItem rows. Type 0 rows use the user layout and all
 * other types use the admin layout. Type 1 rows also change their text color and bubble background
 * depending on whether they are read. A view holder kept in each row's tag remembers the layout
 * type, so a recycled row is reused only for an item of the same type and is inflated fresh
 * otherwise.
 */
package e.h.a.a.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import camera.editor.artist.cam.R;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Rows come straight from this list without a copy, so the owner must call
     * notifyDataSetChanged after changing it. A null list shows as zero rows.
     */
    public List<FeedBackItem> items = null;

    public FeedBackAdapter(Context context, List<FeedBackItem> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Both branches first set the title and content text, then style only type 1 rows. Unread rows
     * get one color and the chat2 background, and read rows get another color and the chat
     * background. For example, a type 1 item with read false gets chat2.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FeedBackViewHolder viewHolder;
        // Recycled views are reused only when their layout matches the item's type
        if (view == null || ((FeedBackViewHolder) view.getTag()).type != this.items.get(position).type) {
            viewHolder = new FeedBackViewHolder();
            if (this.items.get(position).type == 0) {
                viewHolder.type = this.items.get(position).type;
                // The layout is inflated with a null parent, so layout parameters on its root are
                // not applied from the list.
                view = this.inflater.inflate(R.layout.camera_item_feedback_user, null);
            } else {
                viewHolder.type = this.items.get(position).type;
                view = this.inflater.inflate(R.layout.camera_item_feedback_admin, null);
            }
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.content = (TextView) view.findViewById(R.id.content);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.item_container);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FeedBackViewHolder) view.getTag();
        }
        viewHolder.title.setText(this.items.get(position).title);
        viewHolder.content.setText(this.items.get(position).content);
        // Type 0 rows keep the colors from their layout, and user rows are only ever reused for
        // user rows, so nothing has to be reset for them.
        if (this.items.get(position).type == 1) {
            if (!this.items.get(position).read) {
                viewHolder.title.setTextColor(this.context.getResources().getColor(2131099820));
                viewHolder.content.setTextColor(this.context.getResources().getColor(2131099820));
                viewHolder.container.setBackground(this.context.getResources().getDrawable(R.drawable.chat2));
            } else {
                viewHolder.title.setTextColor(this.context.getResources().getColor(2131099819));
                viewHolder.content.setTextColor(this.context.getResources().getColor(2131099819));
                viewHolder.container.setBackground(this.context.getResources().getDrawable(R.drawable.chat));
            }
        }
        return view;
    }


    /**
     * Caches the row's views and the layout type it was inflated for. getView compares that type
     * before it reuses a row.
     */
    public class FeedBackViewHolder {
        public LinearLayout container;
        public TextView content;
        public int type;
        public TextView title;

        public FeedBackViewHolder() {
        }
    }

}
