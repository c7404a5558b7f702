package camera.editor.artist.cam;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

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

/** J20: the single picker lists the device's photos by folder and returns the tapped one's path. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Test
    public void singlePickerReturnsTheTappedPath() throws Exception {
        Device device = new Device();
        device.putMedia(new File("samples"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Nothing in the code starts it yet: started for a result as its caller would.
        Intent pick = new Intent(home, ImageSingleSelectorActivity.class).putExtra("max_select_count", 1).putExtra("is_single", true);
        ImageSingleSelectorActivity picker = (ImageSingleSelectorActivity) device.start(pick);
        GalleryTest.await(device, () -> picker.imageAdapter.getItemCount() == 3);
        assertEquals("All pictures", picker.folderNameView.getText().toString());
        assertEquals(2, picker.folders.size());

        GalleryTest.await(device, () -> picker.imageRecycler.findViewHolderForAdapterPosition(1) != null);
        String path = picker.imageAdapter.getImages().get(1).getPath();
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of(path), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
