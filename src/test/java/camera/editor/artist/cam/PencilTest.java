package camera.editor.artist.cam;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.edit.EditImageActivity;
import camera.editor.artist.cam.edit.EditImageSelectActivity;
import camera.editor.artist.cam.gartavik.PencilGartaVik;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the pencil list, the picker and the art-filter editor, from the start. */
@RunWith(RobolectricTestRunner.class)
public class PencilTest {

    @Test
    public void explore() throws Exception {
        Device device = new Device();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        device.putMedia(new File("samples"));
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        Activity list = device.tap(R.id.edit_type_pencil_ll, 1000);
        System.out.println("list " + list + " " + device.texts());
        RecyclerView rows = list.findViewById(R.id.rv_filter_shop);
        View gray = rows.getChildAt(2);
        gray.findViewById(R.id.imageView_ic_ads_item_filter).performClick();
        device.idle(2500);
        gray.findViewById(R.id.imageView_ic_check_item_dialog_filter_shop).performClick();
        Activity picker = device.idle(1000);
        for (int i = 0; i < 20 && ((RecyclerView) picker.findViewById(R.id.rv_imgs)).getChildCount() == 0; i++) {
            Thread.sleep(100);
            picker = device.idle(100);
        }
        System.out.println("picker " + picker + " " + device.texts() + " folders=" + ((EditImageSelectActivity) picker).folders + " items=" + ((EditImageSelectActivity) picker).imageAdapter.getItemCount() + " media=" + device.app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        RecyclerView grid = picker.findViewById(R.id.rv_imgs);
        grid.getChildAt(0).performClick();
        Activity editor = device.idle(1000);
        EditImageActivity e = (EditImageActivity) editor;
        System.out.println("editor " + e.imagePath + " thumb=" + e.thumbnailBitmap + " disp=" + e.displayBitmap + " src=" + e.sourceMat + " finishing=" + e.isFinishing());
        device.screenshot(new File("target/pencil.png"));
    }
}
