/*
 * Scrolls the production grid back to the top when clicked, throttled by the activity's shared 500
 * ms timestamp. Long lists are first jumped close to the top so the animated scroll stays short.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

public class PageScrollListener implements View.OnClickListener{
    public final ImageProductionActivity activity;

    public PageScrollListener(ImageProductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {
            if(ImageProductionActivity.getImageAdapter(activity)!=null){
                ArrayList<Image> favorites = ImageProductionActivity.getImageAdapter(activity).getImages();
                if(favorites!=null){
                    // With more than 10 images, an instant jump to position 10 followed by a
                    // smooth scroll to 0 limits the animation to ten items. For example, from item
                    // 400 the view snaps to 10 and then glides up.
                    if(favorites.size()>10){
                        if(ImageProductionActivity.getPhotoRecycler(activity)!=null) {
                            ImageProductionActivity.getPhotoRecycler(activity).scrollToPosition(10);
                            ImageProductionActivity.getPhotoRecycler(activity).smoothScrollToPosition(0);
                        }
                    }else{
                        // Lists of ten or fewer images are scrolled smoothly the whole way.
                        if(ImageProductionActivity.getPhotoRecycler(activity)!=null) {
                            ImageProductionActivity.getPhotoRecycler(activity).smoothScrollToPosition(0);
                        }
                    }
                }
            }
            // Updated even when the adapter, its list or the recycler is null.
            ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
        }
    }
}
