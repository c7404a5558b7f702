/*
 * Creates a subfolder of the folder dialog's current folder when the name dialog is confirmed. The
 * typed name is appended to the current folder's absolute path with the platform separator. An
 * existing path or a failed mkdirs shows an error toast. A successful mkdirs reopens the current
 * folder so its listing is rebuilt. Any exception along the way is printed and reported with the
 * unknown-error toast.
 */
package app.camera.listener;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import camera.editor.artist.cam.R;

import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class CreateFolderClickListener implements DialogInterface.OnClickListener {

    public final BaseDialogFragment fragment;
    public final EditText input;

    public CreateFolderClickListener(BaseDialogFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only an empty name is skipped; a name made of spaces passes this check. For example,
        // current folder /a/b and input c give the path /a/b/c.
        if (input.getText().length() != 0) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(BaseDialogFragment.getCurrentFolder(fragment).getAbsolutePath());
                sb.append(File.separator);
                sb.append(input.getText().toString());
                String absolutePath = sb.toString();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("create new folder: ");
                sb2.append(absolutePath);
                sb2.toString();
                // mkdirs also creates missing parents, so a name such as x/y yields two nested
                // folders; it returns false when creation fails, which leads to the unknown-error
                // toast.
                File newFolder = new File(absolutePath);
                if (newFolder.exists()) {
                    // Each toast has its own try, so a failure while showing it is only printed
                    // and never reaches the outer catch.
                    try {
                        ToastCompat.makeText(fragment.getActivity(), (int) R.string.photo_picker_error_folder_already_exists, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (newFolder.mkdirs()) {
                    // Reload the current folder so the new one is listed
                    BaseDialogFragment.openFolder(fragment, BaseDialogFragment.getCurrentFolder(fragment));
                } else {
                    try {
                        ToastCompat.makeText(fragment.getActivity(), (int) R.string.photo_picker_error_unknown, Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                try {
                    ToastCompat.makeText(fragment.getActivity(), (int) R.string.photo_picker_error_unknown, Toast.LENGTH_SHORT).show();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
}
