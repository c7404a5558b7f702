/*
 * Collects a feedback message, a contact address and any number of picked pictures, and sends them
 * as one multipart POST. onCreate wires the views and click handlers. onActivityResult copies each
 * picked image into a feedback folder in the cache and appends the copy's path to the adapter's
 * paths list. submit turns that list into files and form parts, and hands the response to
 * FeedBackCallback. Each request is tagged with the activity, so onDestroy can cancel any post
 * still running.
 */
package com.camera.function.main.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import camera.editor.artist.cam.R;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import e.h.a.a.feedback.FeedBackCallback;
import e.h.a.a.feedback.FeedBackTextWatcher;
import e.h.a.a.feedback.ImagePickerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form: a message, a contact address and pictures, posted through OkGo. Picked
 * pictures are copied into the cache, so the copies can be deleted once the post succeeds.
 */
public class CameraFeedBackActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to recognise the gallery pick started by the
     * add-image area.
     */
    public static final int PICK_IMAGE = 1;

    public EditText messageEditText;
    public EditText addressEditText;
    public TextView submitButton;
    public ImagePickerAdapter imageAdapter;
    /**
     * The files of the most recent submit, rebuilt from the adapter's paths on each submit and
     * exposed through getImageFiles.
     */
    public List<File> imageFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_feedback);
        messageEditText = findViewById(R.id.feedback_et_message);
        addressEditText = findViewById(R.id.feedback_et_address);
        submitButton = findViewById(R.id.feedback_btn_submit);
        imageAdapter = new ImagePickerAdapter(this);
        // The path list is created here, before any pick, because onActivityResult adds to it and
        // submit iterates it.
        imageAdapter.paths = new ArrayList<>();
        RecyclerView images = findViewById(R.id.feedback_rv_images);
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        images.setAdapter(imageAdapter);
        findViewById(R.id.feedback_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_rl_addimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system picker over shared images; the chosen URI comes back to
                // onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        messageEditText.addTextChangedListener(new FeedBackTextWatcher(this));
        // Runs the watcher once, so submit starts disabled.
        messageEditText.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a content URI is ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File dir = new File(getCacheDir(), "feedback");
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // missing folder makes the FileOutputStream throw, and that is caught below.
        dir.mkdirs();
        // The copy is named after the current time in milliseconds, with a .jpg suffix.
        File copy = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed copy the path is not added, so the list only holds copies that
            // finished without an exception.
            return;
        }
        imageAdapter.paths.add(copy.getPath());
        imageAdapter.notifyDataSetChanged();
    }

    /** Posts the message, the address and the pictures still listed as one multipart form. */
    public void submit() {
        // Clearing first makes imageFiles describe this request only, even after earlier submits.
        imageFiles.clear();
        PostRequest<String> request = OkGo.<String>post(GetFeedBackService.address("feedback.php")).tag(this)
                .params("uid", ka.i())
                .params("product_name", CameraFeedBackMoreActivity.productName)
                .params("content", messageEditText.getText().toString())
                .params("contact", addressEditText.getText().toString());
        for (String path : imageAdapter.paths) {
            imageFiles.add(new File(path));
            // Each part is named after the list's size just after the add, so pictures go out as
            // image1, image2 and so on, in adapter order.
            request.params("image" + imageFiles.size(), new File(path));
        }
        request.execute(new FeedBackCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels any post that submit tagged with this activity and that is still running.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Static accessor that lets code outside the class reach the submit button.
     */
    public static TextView getSubmitButton(CameraFeedBackActivity activity) {
        return activity.submitButton;
    }

    /**
     * Returns the files listed by the last submit, or an empty list before any submit.
     */
    public static List<File> getImageFiles(CameraFeedBackActivity activity) {
        return activity.imageFiles;
    }
}
