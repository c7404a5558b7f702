/*
 * Drives two photo pickers on a simulated device. Each test copies the sample images into the
 * device's media, launches the app, taps the agreement button to reach the home activity, then
 * starts a picker with an explicit intent and taps one picture. The result is read back from the
 * finishing activity's shadow: a list extra for the single picker and a single path extra for the
 * chooser. The pickers fill their lists after they start, so the tests wait or idle the looper
 * before reading adapters.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.picchooser.SelectPictureActivity;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single picker lists the device's photos by folder and returns the tapped one's path. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Test
    public void singlePickerReturnsTheTappedPath() throws Exception {
        Device device = new Device();
        // The samples share one folder: the chooser later shows one bucket of three pictures, and
        // the counts below rely on that.
        device.putMedia(new File("samples"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Nothing in the code starts it yet: started for a result as its caller would.
        Intent pick = new Intent(home, ImageSingleSelectorActivity.class).putExtra("max_select_count", 1).putExtra("is_single", true);
        ImageSingleSelectorActivity picker = (ImageSingleSelectorActivity) device.start(pick);
        // The adapter fills after the activity starts, so the test waits until it holds all three
        // samples before checking folders.
        GalleryTest.await(device, () -> picker.imageAdapter.getItemCount() == 3);
        assertEquals("All pictures", picker.folderNameView.getText().toString());
        // Two entries: the combined list shown in the header, plus the one folder the samples
        // share.
        assertEquals(2, picker.folders.size());

        // A view holder exists only after the recycler has laid out position 1; clicking earlier
        // would dereference null.
        GalleryTest.await(device, () -> picker.imageRecycler.findViewHolderForAdapterPosition(1) != null);
        // Read before the click, because the tap finishes the activity and the result must equal
        // this exact path.
        String path = picker.imageAdapter.getImages().get(1).getPath();
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Even a single selection comes back as an ArrayList extra, here holding exactly one path.
        assertEquals(List.of(path), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    /** The photo editor's picture chooser: buckets, then pictures; the tap returns the path. */
    @Test
    public void pictureChooserReturnsTheTappedPath() throws Exception {
        Device device = new Device();
        List<File> photos = device.putMedia(new File("samples"));
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        // Nothing in the code starts it yet: started for a result as its caller would.
        SelectPictureActivity chooser = (SelectPictureActivity) device.start(new Intent(home, SelectPictureActivity.class));
        GridView buckets = chooser.findViewById(R.id.grid);
        assertEquals(1, buckets.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell, so its label can be read without
        // laying out the grid.
        assertEquals("Camera - 3 pictures", ((TextView) buckets.getAdapter().getView(0, null, buckets).findViewById(R.id.text)).getText().toString());

        buckets.performItemClick(null, 0, 0);
        device.idle(100);
        // Looked up again after idling, since the same grid id now shows the opened bucket's
        // pictures.
        GridView pictures = chooser.findViewById(R.id.grid);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Only membership is checked, because which sample sits at position 1 depends on the
        // chooser's ordering.
        assertTrue(photos.contains(new File(shadowOf(chooser).getResultIntent().getStringExtra("imgPath"))));
    }

    /** Two folders of the same name (DCIM/Camera and Pictures/Camera) stay two buckets. */
    @Test
    public void pictureChooserKeepsFoldersOfTheSameNameApart() throws Exception {
        Device device = new Device();
        List<File> photos = device.putMedia(new File("samples"));
        // A second folder also named Camera, under Pictures, that will hold one copy of the first
        // sample.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        pictures.mkdirs();
        File other = new File(pictures, "other.jpg");
        java.nio.file.Files.copy(photos.get(0).toPath(), other.toPath());
        device.media.scan(other);
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        SelectPictureActivity chooser = (SelectPictureActivity) device.start(new Intent(home, SelectPictureActivity.class));
        GridView buckets = chooser.findViewById(R.id.grid);
        assertEquals(2, buckets.getAdapter().getCount());
        // Bucket order isn't fixed, so the one-picture bucket is found by its plain label: if cell
        // 0 reads Camera, single is 0 and cell 1 must be the three-picture bucket.
        int single = "Camera".equals(((TextView) buckets.getAdapter().getView(0, null, buckets).findViewById(R.id.text)).getText().toString()) ? 0 : 1;
        assertEquals("Camera - 3 pictures", ((TextView) buckets.getAdapter().getView(1 - single, null, buckets).findViewById(R.id.text)).getText().toString());

        buckets.performItemClick(null, single, single);
        device.idle(100);
        GridView grid = chooser.findViewById(R.id.grid);
        // Only the copy is listed, so the two same-named folders were not merged.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(other, new File(shadowOf(chooser).getResultIntent().getStringExtra("imgPath")));
    }
}
