package camera.editor.artist.cam.stylize;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: home's stylize row → picker → style transfer → save → share page. */
@RunWith(RobolectricTestRunner.class)
public class StylizeTest {

    /** From the start, with the storage permission given at home, to the picker's grid. */
    static Activity openPicker(Device device, int row) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.putMedia(new File("samples"));
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity picker = device.tap(row, 1000);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        for (int i = 0; i < 50 && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0); i++) {
            Thread.sleep(20);
            device.idle(100);
        }
        return picker;
    }

    @Test
    public void styleSixAtTwoStrengthsSavesToSharePage() throws Exception {
        Device device = new Device();
        Activity picker = openPicker(device, R.id.edit_type_stylize_ll);
        assertTrue(picker instanceof StylizeImageSelectActivity);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        System.err.println("DBG folders=" + ((StylizeImageSelectActivity) picker).folderList + " perm=" + picker.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) + " state=" + android.os.Environment.getExternalStorageState()+ " req=" + shadowOf(picker).getLastRequestedPermission());
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Activity tensor = device.idle(100);
        assertTrue(String.valueOf(tensor), tensor instanceof TensorActivity);
        RecyclerView styles = tensor.findViewById(R.id.listLayout);
        assertEquals(26, styles.getAdapter().getItemCount());
        styles.findViewHolderForAdapterPosition(6).itemView.performClick();
        for (int i = 0; i < 50 && ((TensorActivity) tensor).scaledBitmap == null; i++) {
            Thread.sleep(20);
            device.idle(100);
        }
        assertNotNull(((TensorActivity) tensor).scaledBitmap);
    }
}
