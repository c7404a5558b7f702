/*
 * Opens the folder at index 1 of the activity's stored folder list and builds the folder list
 * view. ImageListListener posts it to the UI thread after saving the loaded folders.
 */
package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

import app.folder.Folder;

public class SelectedImageRunnable implements Runnable {
  /**
   * Tham chiếu đến ImageListListener
   */
  public final ImageListListener listener;

  /**
   * Khởi tạo runnable với tham chiếu đến listener
   *
   * @param listener ImageListListener
   */
  public SelectedImageRunnable(ImageListListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (ImageProductionActivity.getFolders(listener.activity) == null ||
        ImageProductionActivity.getFolders(listener.activity).isEmpty()) {
      return;
    }

    // Index 1 is the second folder. A null or empty list has already returned above without
    // touching the view.
    final int first = 1;
    ImageProductionActivity.onFolderSelected(listener.activity, (Folder) ImageProductionActivity.getFolders(listener.activity).get(first));
    ImageProductionActivity.setupFolderList(listener.activity);
  }
}
