package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

import java.util.ArrayList;

/**
 * The viewer's edit button: opens the shown photo in the art-filter editor (request 2); the edited
 * file comes back first in the list.
 */
public class EditClickListener implements View.OnClickListener {
    public final ShowProductionImageActivity activity;

    public EditClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = ShowProductionImageActivity.getScrollHelper(activity).page;
        if (position < 0 || position >= ShowProductionImageActivity.getImagePaths(activity).size()) {
            return;
        }
        String path = ShowProductionImageActivity.getImagePaths(activity).get(position);
        if (path.contains(".mp4")) {
            return;
        }
        ShowProductionImageActivity.setCurrentPath(activity, path);
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        // The editor is named, not linked, as the home rows do.
        Intent intent = new Intent().setClassName(activity, "camera.editor.artist.cam.edit.EditImageActivity");
        intent.putStringArrayListExtra("select_result", result);
        intent.putExtra("picture_size", result.size());
        activity.startActivityForResult(intent, 2);
    }
}
