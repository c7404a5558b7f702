/*
 * Shows a photo grid whose list mixes date header rows with image rows, told apart by each Image's
 * orientation field: 0 for a header, anything else for an image. loadImages hands a raw list to
 * ImageLoadTask, which builds the mixed list in the background, then replaces images and refreshes
 * the grid. Selection lives in selectedImages and changes through the static selectImage and
 * unselectImage; the click listeners call these, and they report the new count to the long-click
 * listener. Binding redraws each cell's overlay from that list and from checkedPositions.
 */
package app.gallery.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.editor.ui.DrawableIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.SelectionCountListener;
import app.editor.ui.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Membership is tested with contains and remove, so it follows Image.equals. The click
     * listeners change this list, and FolderClickListener clears it when the folder changes.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();

    public ImageGridAdapter.OnItemClickListener clickListener;

    /**
     * A long press sets this to true and FolderClickListener sets it to false. While it is true, a
     * plain tap toggles selection instead of opening the photo.
     */
    public boolean selectionMode;

    public ArrayList<Image> images;
    public Context context;
    public LayoutInflater inflater;
    public ImageGridAdapter.OnItemLongClickListener longClickListener;
    public SimpleDateFormat dateFormat;
    /**
     * Positions in the mixed list, header rows counted, that bind as selected in addition to
     * selectedImages. May be null.
     */
    public ArrayList<Integer> checkedPositions;
    /**
     * ImageLoadTask reads this before it starts and sets it back to true when it finishes, so
     * setShowProgressDialog(false) suppresses the dialog for the next load only.
     */
    public boolean showProgressDialog = true;
    /**
     * ImageLoadTask writes both timestamps and reports their difference as the load time.
     */
    public long startTime;
    public long endTime;

    public ImageGridAdapter(Context context, int i, boolean visible) {
        new Random();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // mm:ss shows only minutes within the hour, so the bind code puts whole hours in front.
        this.dateFormat = new SimpleDateFormat("mm:ss");
        // Formats durations, so no time-zone offset may be applied
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static long getEndTime(ImageGridAdapter adapter) {
        return adapter.endTime;
    }

    public static long getStartTime(ImageGridAdapter adapter) {
        return adapter.startTime;
    }

    /**
     * The image is removed first and the change reported second, so the count passed on is the
     * size after removal: with two images selected, unselecting one reports false and 1. The
     * long-click listener must be a SelectionCountListener, or the cast throws.
     */
    public static void unselectImage(ImageGridAdapter adapter, Image image) {
        adapter.selectedImages.remove(image);
        ImageGridAdapter.OnItemLongClickListener listener = adapter.longClickListener;
        if (listener != null) {
            int size = adapter.selectedImages.size();
            ((SelectionCountListener) listener).onSelectionChanged(image, false, size);
        }
    }

    /**
     * add does not check for duplicates; the listeners call this only after contains has returned
     * false.
     */
    public static void selectImage(ImageGridAdapter adapter, Image image) {
        adapter.selectedImages.add(image);
        ImageGridAdapter.OnItemLongClickListener listener = adapter.longClickListener;
        if (listener != null) {
            int size = adapter.selectedImages.size();
            ((SelectionCountListener) listener).onSelectionChanged(image, true, size);
        }
    }

    /**
     * Neither clear method notifies the long-click listener, so a selection count shown elsewhere
     * is not updated by them.
     */
    public void clearSelection() {
        if (this.selectedImages != null && this.selectedImages.size() > 0) {
            this.selectedImages.clear();
        }
    }

    public ArrayList<Image> getImages() {
        return this.images;
    }

    public ArrayList<Image> getSelectedImages() {
        return this.selectedImages;
    }

    public void clearSelectedImages() {
        this.selectedImages.clear();
    }

    public void setOnItemClickListener(ImageGridAdapter.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ImageGridAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }

    /**
     * Upper-cases the first character only when it is an ASCII lowercase letter, by subtracting 32
     * from its code: "abc" becomes "Abc", while digits and other characters pass through
     * unchanged. text must have at least one character.
     */
    public String capitalize(String text) {
        char[] chars = text.toCharArray();
        if (chars[0] >= 'a' && chars[0] <= 'z') {
            chars[0] = (char) (chars[0] - 32);
        }
        return new String(chars);
    }

    @Override
    public int getItemViewType(int i) {
        // Orientation doubles as the view type; onCreateViewHolder maps 0 to a header and every
        // other value to an image cell.
        return ((Image) this.images.get(i)).orientation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new ImageGridAdapter.TimeHeaderHolder(this.inflater.inflate(LayoutIds.time_header_view, viewGroup, false));
        } else {
            holder = new ImageGridAdapter.ImageHolder(this.inflater.inflate(LayoutIds.images_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.images != null && this.images.size() > 0) {
            Image image = (Image) this.images.get(position);
            if (getItemViewType(position) == 0) {
                if (viewHolder instanceof ImageGridAdapter.TimeHeaderHolder) {
                    ((ImageGridAdapter.TimeHeaderHolder) viewHolder).timeView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Regular.ttf"));
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    String mimeType = image.mimeType;
                    if (mimeType != null) {
                        // The header's mimeType holds a day string that ImageLoadTask formatted as
                        // three space-separated parts: month, day and year. When the year part
                        // equals the current year, only month and day are shown; otherwise the
                        // whole string is shown. The first letter is capitalized in both cases.
                        String[] mSplit = mimeType.split(" ");
                        if (mSplit[2].equals(String.valueOf(year))) {
                            ((ImageGridAdapter.TimeHeaderHolder) viewHolder).timeView.setText(capitalize(mSplit[0]) + " " + mSplit[1]);
                        } else {
                            ((ImageGridAdapter.TimeHeaderHolder) viewHolder).timeView.setText(capitalize(mimeType));
                        }
                    }
                }
            } else if (viewHolder instanceof ImageGridAdapter.ImageHolder) {
                String imagePath = image.path;
                ImageGridAdapter.ImageHolder imageHolder = (ImageGridAdapter.ImageHolder) viewHolder;
                if (imageHolder.photoView != null && imagePath != null) {
                    // From Q (API 29) up, ka.f on the path picks whether ka.b or ka.c builds the
                    // Glide model; below Q the path string is loaded as it is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (ka.f(imagePath)) {
                            DrawableTypeRequest request = Glide.with(this.context).load(ka.b(this.context, imagePath));
                            // The memory cache is skipped and only the transformed result is
                            // cached on disk. override(200, 200) sizes the decode to a 200 by 200
                            // target and centerCrop fills it. thumbnail(0.1f) first shows a load
                            // at one tenth of that size.
                            request.skipMemoryCache(true);
                            request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                            request.centerCrop();
                            request.crossFade();
                            request.placeholder(DrawableIds.placeholder_image);
                            request.override(200, 200);
                            request.thumbnail(0.1f);
                            request.into(imageHolder.photoView);
                        } else {
                            DrawableTypeRequest request = Glide.with(this.context).load(ka.c(this.context, imagePath));
                            request.skipMemoryCache(true);
                            request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                            request.centerCrop();
                            request.crossFade();
                            request.placeholder(DrawableIds.placeholder_image);
                            request.override(200, 200);
                            request.thumbnail(0.1f);
                            request.into(imageHolder.photoView);
                        }
                    } else {
                        DrawableTypeRequest request = Glide.with(this.context).load(imagePath);
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                        request.centerCrop();
                        request.crossFade();
                        request.placeholder(DrawableIds.placeholder_image);
                        request.override(200, 200);
                        request.thumbnail(0.1f);
                        request.into(imageHolder.photoView);
                    }
                }
                // The overlay and mask are cleared first and restored below from checkedPositions
                // and selectedImages, so recycled cells start unselected.
                if (imageHolder.videoIcon != null) {
                    imageHolder.videoIcon.setVisibility(View.GONE);
                }

                if (imageHolder.maskView != null) {
                    imageHolder.maskView.setVisibility(View.GONE);
                }

                // A path containing .mp4 marks a video, and for videos image.size is treated as a
                // duration in milliseconds. Whole hours come from integer division by 3,600,000
                // and are put in front of the mm:ss text. For example, 3,725,000 ms gives 1 hour
                // and 02:05, shown as 1:02:05, while 125,000 ms shows 02:05.
                if (imagePath != null && imagePath.contains(".mp4")) {
                    long duration = image.size;
                    if (imageHolder.durationView != null) {
                        long hours = duration / 3600000L;
                        String mmss = dateFormat.format(new Date(duration));
                        imageHolder.durationView.setText(hours > 0 ? hours + ":" + mmss : mmss);
                    }
                    if (imageHolder.videoBadge != null) {
                        imageHolder.videoBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-video rows clear the duration text and hide the badge, so a recycled
                    // video cell does not keep them.
                    if (imageHolder.durationView != null) {
                        imageHolder.durationView.setText("");
                    }
                    if (imageHolder.videoBadge != null) {
                        imageHolder.videoBadge.setVisibility(View.GONE);
                    }
                }

                if (imageHolder.itemView != null) {
                    imageHolder.itemView.setOnClickListener(new ImageClickListener(this, image, viewHolder));
                    imageHolder.itemView.setOnLongClickListener(new ImageLongClickListener(this, image, viewHolder));
                }

                // Either source alone is enough to show the overlay, and nothing after this point
                // hides it again.
                if (this.checkedPositions != null) {
                    int size = this.checkedPositions.size();
                    if (size > 0) {
                        for (int i2 = 0; i2 < size; i2++) {
                            if (position == this.checkedPositions.get(i2)) {
                                setSelectionVisible(imageHolder, true);
                            }
                        }
                    }
                }
                if (this.selectedImages != null && this.selectedImages.contains(image)) {
                    setSelectionVisible(imageHolder, true);
                }
            }
        }
    }

    /**
     * Shows or hides the gallery_select_icon view held in videoIcon together with the mask, so the
     * two always agree.
     */
    public final void setSelectionVisible(ImageGridAdapter.ImageHolder imageHolder, boolean visible) {
        if (visible) {
            imageHolder.videoIcon.setVisibility(View.VISIBLE);
            imageHolder.maskView.setVisibility(View.VISIBLE);
            return;
        }

        imageHolder.videoIcon.setVisibility(View.GONE);
        imageHolder.maskView.setVisibility(View.GONE);
    }

    public void loadImages(ArrayList<Image> arrayList) {
        // Returns at once; images and the grid change only when the task finishes on the main
        // thread.
        new ImageLoadTask(this, arrayList).execute();
    }

    @Override
    public int getItemCount() {
        return this.images == null ? 0 : this.images.size();
    }

    public void setCheckedPositions(ArrayList<Integer> arrayList) {
        this.checkedPositions = arrayList;
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }

    /**
     * Extends ImageHolder, so a header holder also looks up the image-cell view ids in the header
     * layout, alongside its own header text view.
     */
    static class TimeHeaderHolder extends ImageGridAdapter.ImageHolder {
        public TextView timeView;

        public TimeHeaderHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(ViewIds.tv_time_header);
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView videoIcon;
        public TextView durationView;
        public ImageView photoView;
        public View maskView;
        public ImageView videoBadge;

        public ImageHolder(View view) {
            super(view);
            this.photoView = (ImageView) view.findViewById(ViewIds.gallery_image);
            this.videoIcon = (ImageView) view.findViewById(ViewIds.gallery_select_icon);
            this.maskView = view.findViewById(ViewIds.gallery_mask_view);
            this.durationView = (TextView) view.findViewById(ViewIds.gallery_video_duration);
            this.videoBadge = (ImageView) view.findViewById(ViewIds.gallery_video_icon);
        }
    }

}
