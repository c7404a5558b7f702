package camera.editor.artist.cam;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.app.AlertDialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;

import app.camera.catalog.ImageLauncher;
import app.favorite.FavoriteDbHelper;
import app.folder.Folder;
import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-works gallery from the start, with the device's photos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Runs the looper until the condition holds (the scans run on their own threads). */
    public static void await(Device device, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            device.idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Swipes the viewer until it settles on the page. */
    static void swipeTo(Device device, ShowProductionImageActivity viewer, int page) throws InterruptedException {
        await(device, () -> {
            if (viewer.scrollHelper.page != page && viewer.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                viewer.recyclerView.smoothScrollToPosition(page);
            }
            return viewer.scrollHelper.page == page;
        });
    }

    static List<String> names(ArrayList<Folder> folders) {
        List<String> out = new ArrayList<>();
        for (Folder folder : folders) {
            out.add(folder.name);
        }
        return out;
    }

    /** The grid's cell for a photo at an adapter position, laid out on screen. */
    static View cell(Device device, ImageProductionActivity gallery, int position) throws InterruptedException {
        await(device, () -> gallery.photoRecycler.findViewHolderForAdapterPosition(position) != null);
        return gallery.photoRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void galleryListsFavouritesSharesAndDeletes() throws Exception {
        Device device = new Device();
        ImageLauncher.selectedImages.clear(); // a new process: the static favourites start empty
        device.putMedia(new File("samples"));
        device.putMedia(new File("src/test/media"));
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        // The user allows storage when the app asks.
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera's gallery thumbnail.
        ImageLauncher.startProduction(home, 1, true, 0, null);
        ImageProductionActivity gallery = (ImageProductionActivity) device.follow();
        await(device, () -> gallery.imageAdapter.getItemCount() == 5);

        assertEquals(List.of("My Favorite", "All pictures", "All videos", "Camera"), names(gallery.folders));
        assertEquals(4, gallery.folderRecycler.getAdapter().getItemCount());
        // One date header, then the three photos and the video.
        assertEquals(0, gallery.imageAdapter.getItemViewType(0));

        // Long-press one photo, tap another: two selected, then share them.
        cell(device, gallery, 1).performLongClick();
        cell(device, gallery, 2).performClick();
        assertEquals("2 selected", gallery.selectCountText.getText().toString());
        gallery.shareImage.performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The same two become favourites: My Favorite (row 0 of the albums) holds them.
        Thread.sleep(510); // the buttons drop taps within 500 ms of the last, on the wall clock
        gallery.favoriteImage.performClick();
        await(device, () -> !gallery.imageAdapter.selectionMode && gallery.imageAdapter.getItemCount() == 5);
        assertEquals(2, ImageLauncher.selectedImages.size());

        // Delete one photo: gone from the grid, the media store and the disk.
        int photo = gallery.imageAdapter.getImages().get(3).getPath().endsWith(".mp4") ? 4 : 3;
        String doomed = gallery.imageAdapter.getImages().get(photo).getPath();
        cell(device, gallery, photo).performLongClick();
        Thread.sleep(510);
        gallery.deleteImage.performClick();
        device.idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(device, () -> gallery.imageAdapter.getItemCount() == 4);
        assertFalse(new File(doomed).exists());
        try (Cursor rows = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, rows.getCount());
        }

        // The albums page: My Favorite shows the two favourites.
        gallery.viewPager.setCurrentItem(1);
        await(device, () -> gallery.folderRecycler.findViewHolderForAdapterPosition(0) != null);
        gallery.folderRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(device, () -> gallery.imageAdapter.getItemCount() == 3);
        assertEquals("My Favorite", gallery.folderNameText.getText().toString());

        // Back goes from the album to the albums, then leaves the gallery, which stores the favourites.
        device.back(0);
        assertEquals(gallery.getString(R.string.albums), gallery.folderNameText.getText().toString());
        device.back(0);
        SQLiteDatabase db = FavoriteDbHelper.getInstance(device.app).getReadableDatabase();
        try (Cursor rows = db.query("favorite_table", null, null, null, null, null, null)) {
            assertEquals(2, rows.getCount());
        }
    }

    /** A video shared from the grid goes out as its media-store uri, not as a file uri. */
    @Test
    public void gallerySharesAVideoByItsMediaUri() throws Exception {
        Device device = new Device();
        ImageLauncher.selectedImages.clear(); // a new process: the static favourites start empty
        device.putMedia(new File("samples"));
        device.putMedia(new File("src/test/media"));
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageLauncher.startProduction(home, 1, true, 0, null);
        ImageProductionActivity gallery = (ImageProductionActivity) device.follow();
        await(device, () -> gallery.imageAdapter.getItemCount() == 5);

        // Long-press the video, then share it.
        int video = 1;
        while (!gallery.imageAdapter.getImages().get(video).getPath().endsWith(".mp4")) {
            video++;
        }
        String path = gallery.imageAdapter.getImages().get(video).getPath();
        cell(device, gallery, video).performLongClick();
        gallery.shareImage.performClick();
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(base.util.ScreenUtils.getVideoUri(gallery, path)), send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /** A photo opens the viewer: swipe, details, favourite, share, delete; the video plays; edit. */
    @Test
    public void viewerShowsDetailsDeletesAndPlaysTheVideo() throws Exception {
        Device device = new Device();
        ImageLauncher.selectedImages.clear(); // a new process: the static favourites start empty
        device.putMedia(new File("samples"));
        device.putMedia(new File("src/test/media"));
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageLauncher.startProduction(home, 1, true, 0, null);
        ImageProductionActivity gallery = (ImageProductionActivity) device.follow();
        await(device, () -> gallery.imageAdapter.getItemCount() == 5);

        cell(device, gallery, 1).performClick();
        ShowProductionImageActivity viewer = (ShowProductionImageActivity) device.follow();
        assertEquals(4, viewer.adapter.getItemCount());
        int video = viewer.imagePaths.indexOf(viewer.imagePaths.stream().filter(p -> p.endsWith(".mp4")).findFirst().get());
        int photo = video == 0 ? 1 : 0;

        // Swipe to a photo: the details show its path; favourite it.
        swipeTo(device, viewer, photo);
        String path = viewer.imagePaths.get(photo);
        Thread.sleep(1010); // the viewer's buttons drop taps within a second of the last
        device.tap(R.id.detail, 0);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.path);
        assertTrue(shown.getText().toString().endsWith(path));
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(1010);
        device.tap(R.id.favorite, 0);
        assertEquals(path, ImageLauncher.selectedImages.get(0).getPath());
        // Share: the bar's "more" sends the photo to the chooser.
        Thread.sleep(1010);
        device.tap(R.id.share, 0);
        device.tap(R.id.share_more, 0);
        Intent chooser = device.started.get(device.started.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(base.util.ScreenUtils.getImageUri(viewer, path), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete it: off the list and the disk.
        device.tap(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.idle(300);
        assertEquals(3, viewer.imagePaths.size());
        assertFalse(new File(path).exists());

        // The video: its play icon opens the player; pause, loop, speed.
        int at = viewer.imagePaths.indexOf(viewer.imagePaths.stream().filter(p -> p.endsWith(".mp4")).findFirst().get());
        swipeTo(device, viewer, at);
        await(device, () -> viewer.recyclerView.findViewHolderForAdapterPosition(at) != null);
        viewer.recyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.video_icon).performClick();
        VideoActivity player = (VideoActivity) device.idle(100);
        device.tap(R.id.btn_play, 100);
        assertFalse(player.player.getPlayWhenReady());
        device.tap(R.id.btn_loop, 100);
        assertTrue(player.looping);
        device.tap(R.id.speed_0_5, 100);
        assertEquals(0.5f, player.player.getPlaybackParameters().speed, 0f);

        // Back in the viewer, edit a photo: the art-filter editor gets it (request 2), and the
        // editor's save comes back first in the list.
        assertTrue(device.back(300) instanceof ShowProductionImageActivity);
        int other = viewer.imagePaths.get(0).endsWith(".mp4") ? 1 : 0;
        swipeTo(device, viewer, other);
        String photo2 = viewer.imagePaths.get(other);
        Thread.sleep(1010);
        device.tap(R.id.edit, 0);
        Intent edit = device.started.get(device.started.size() - 1);
        assertEquals("camera.editor.artist.cam.edit.EditImageActivity", edit.getComponent().getClassName());
        assertEquals(List.of(photo2), edit.getStringArrayListExtra("select_result"));
        File edited = new File(new File(photo2).getParent(), "edited.png");
        java.nio.file.Files.copy(new File(photo2).toPath(), edited.toPath());
        android.preference.PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString("edit_save_path", edited.getPath()).apply();
        device.app.sendBroadcast(new Intent("update_gallery"));
        device.idle(300);
        assertEquals(edited.getPath(), viewer.imagePaths.get(0));
    }

    /** Started by another app to pick, a tap returns the photo's media-store uri. */
    @Test
    public void pickReturnsTheTappedPhoto() throws Exception {
        Device device = new Device();
        device.putMedia(new File("samples"));
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").setPackage(device.app.getPackageName());
        pick.setComponent(new android.content.ComponentName(device.app, device.app.getPackageManager().queryIntentActivities(pick, 0).get(0).activityInfo.name));
        ImageProductionActivity gallery = (ImageProductionActivity) device.start(pick);
        await(device, () -> gallery.imageAdapter.getItemCount() == 4);

        String path = gallery.imageAdapter.getImages().get(2).getPath();
        cell(device, gallery, 2).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(base.util.ScreenUtils.getImageUri(gallery, path), shadowOf(gallery).getResultIntent().getData());
    }

    /** A pick left with back doesn't stay: the gallery opened later from the app opens the viewer on a tap. */
    @Test
    public void aPickLeftWithBackLeavesTheNextGalleryOpeningTheViewer() throws Exception {
        Device device = new Device();
        device.putMedia(new File("samples"));
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").setPackage(device.app.getPackageName());
        pick.setComponent(new android.content.ComponentName(device.app, device.app.getPackageManager().queryIntentActivities(pick, 0).get(0).activityInfo.name));
        ImageProductionActivity picker = (ImageProductionActivity) device.start(pick);
        await(device, () -> picker.imageAdapter.getItemCount() == 4);
        device.back(0);
        assertTrue(picker.isFinishing());

        ImageLauncher.startProduction(home, 1, true, 0, null);
        ImageProductionActivity gallery = (ImageProductionActivity) device.follow();
        await(device, () -> gallery.imageAdapter.getItemCount() == 4);
        cell(device, gallery, 1).performClick();
        assertFalse("the tap returned the photo as a pick", gallery.isFinishing());
        assertTrue(device.follow() instanceof ShowProductionImageActivity);
    }
}
