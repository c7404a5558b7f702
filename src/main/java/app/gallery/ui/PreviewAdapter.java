/*
 * Pages through full-size previews of a list of paths, with one zoomable ImageViewTouch per item.
 * Paths containing .mp4 are treated as videos: a play icon shows over them and zooming is turned
 * off, while still images can be zoomed. Each bind loads the image with Glide and attaches three
 * listeners: VideoTouchListener on the image, SingleTapListener for single taps and
 * VideoPlayListener on the play icon.
 */
package app.gallery.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import app.editor.ui.DrawableIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.ViewIds;

import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the list it is given. getItemCount reads its size, so it
     * must not be null.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public Context context;
    /**
     * Set on every bind, so it holds the last position bound, which is not necessarily the one on
     * screen. The touch listener is given the path of its own item.
     */
    public String currentPath;

    public PreviewAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.paths = imagePaths;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewHolder previewHolder = (PreviewHolder) holder;
        try {
            currentPath = paths.get(position);
            // A null entry returns before any view is touched, so a recycled holder keeps whatever
            // it showed before.
            if (currentPath == null)
                return;
            if (currentPath.contains(".mp4")) {
                previewHolder.videoIcon.setVisibility(View.VISIBLE);
                previewHolder.videoIcon.setBackgroundResource(DrawableIds.video_icon);
                // Video items turn zoom off and still items turn it back on, since a recycled
                // holder may last have shown a video.
                previewHolder.photoView.setScaleEnabled(false);
            } else {
                previewHolder.videoIcon.setVisibility(View.GONE);
                // Resource id 0 removes the background drawable.
                previewHolder.videoIcon.setBackgroundResource(0);
                previewHolder.photoView.setScaleEnabled(true);
            }
            try {
                // From API 29 up, ka.f on the path picks whether ka.b or ka.c builds the Glide
                // model; below 29 the path string is loaded directly. The memory cache is skipped
                // and only the transformed result goes to disk, and thumbnail(0.1f) first shows a
                // tenth-size load.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (ka.f(currentPath)) {
                        DrawableTypeRequest request = Glide.with(context).load(ka.b(context, currentPath));
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                        request.centerCrop();
                        request.crossFade();
                        request.thumbnail(0.1f);
                        request.into(previewHolder.photoView);
                    } else {
                        DrawableTypeRequest request = Glide.with(context).load(ka.c(context, currentPath));
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                        request.centerCrop();
                        request.crossFade();
                        request.thumbnail(0.1f);
                        request.into(previewHolder.photoView);
                    }
                } else {
                    DrawableTypeRequest request = Glide.with(context).load(currentPath);
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    request.centerCrop();
                    request.crossFade();
                    request.thumbnail(0.1f);
                    request.into(previewHolder.photoView);
                }
            } catch (Exception ignored) {
            }

            // Listener objects are recreated on each bind and read adapter state; the touch listener
            // gets the bound path.
            previewHolder.photoView.setOnTouchListener(new VideoTouchListener(this, currentPath));

            previewHolder.photoView.setSingleTapListener(new SingleTapListener(this));

            previewHolder.videoIcon.setOnClickListener(new VideoPlayListener(this));
        } catch (Exception ignored) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context, not the stored one.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_card_item, parent, false);
        return new PreviewHolder(view);
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public ImageViewTouch photoView;
        public ImageView videoIcon;

        public PreviewHolder(View itemView) {
            super(itemView);
            photoView = (ImageViewTouch) itemView.findViewById(ViewIds.imageView);
            // Display type and scale type are set once per holder and are not changed on bind.
            photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
            videoIcon = (ImageView) itemView.findViewById(ViewIds.video_icon);
        }
    }

}
