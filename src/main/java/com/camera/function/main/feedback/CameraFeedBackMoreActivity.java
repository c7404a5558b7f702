/*
 * Runs a feedback chat. A background thread loads earlier messages into itemList, which
 * FeedBackAdapter shows; a new message, with an optional picture, is sent as a JSON POST. submit
 * queues the message in feedbackList, shows the progress dialog and starts FeedBackSaveThread.
 * buildFeedbackJson reads the picture, and submitFeedback does network I/O, so both belong off the
 * main thread. FeedBackReceiver listens for GetFeedBackService.FEEDBACK_UPDATE_ACTION, and the
 * service is bound, from onCreate to onDestroy. Many public fields are read and written from other
 * classes through the static accessors, so both sides depend on which fields are set when.
 */
package com.camera.function.main.feedback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.x.ka;

import camera.editor.artist.cam.R;

import e.h.a.a.feedback.ChatSaveRunnable;
import e.h.a.a.feedback.FeedBackAdapter;
import e.h.a.a.feedback.FeedBackConnection;
import e.h.a.a.feedback.FeedBackHandler;
import e.h.a.a.feedback.FeedBackItem;
import e.h.a.a.feedback.FeedBackLoadThread;
import e.h.a.a.feedback.FeedBackMoreTextWatcher;
import e.h.a.a.feedback.FeedBackReceiver;
import e.h.a.a.feedback.FeedBackSaveThread;
import e.h.a.a.feedback.FeedBackTouchListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The feedback chat: the history kept in CHATDATA.txt, a message with an optional picture, and the
 * replies the bound GetFeedBackService polls for. The draft is kept in the "cache" preferences under
 * content_cache; the static accessors serve the helper classes.
 */
public class CameraFeedBackMoreActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    public static final int PICK_IMAGE = 1;

    /** Names the history folder, the server's product and the update broadcast. */
    public static String productName = "camera.editor.artist.cam";

    /**
     * The shown messages: handed to FeedBackAdapter in onCreate and converted to the JSON history
     * in onDestroy.
     */
    public List<FeedBackItem> itemList = new ArrayList<>();
    /**
     * Messages waiting to be sent; each submit appends one, stamped with the current time in
     * milliseconds.
     */
    public List<FeedBackItem> feedbackList = new ArrayList<>();
    public FeedBackAdapter adapter;
    public SharedPreferences preferences;
    /**
     * One editor is kept for the activity's whole life; other code reaches it through
     * getPreferencesEditor.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Written only through setCurrentItem and read through getCurrentItem; this class itself never
     * sets it.
     */
    public FeedBackItem currentItem;
    /**
     * Like currentItem, pendingText is only touched through its static getter and setter.
     */
    public String pendingText;
    /**
     * Snapshot of the message text taken at submit time, readable through getContent.
     */
    public String content;
    public ProgressDialog progressDialog;
    public Handler handler;
    /**
     * Set in onDestroy from itemList just before ChatSaveRunnable runs, and also settable through
     * setFeedbackJsonArray.
     */
    public JSONArray feedbackJsonArray;
    public EditText contentEditText;
    public TextView fileNameTextView;
    public TextView submitButton;
    /**
     * imageUri and imageName describe the picked picture. buildFeedbackJson attaches it while
     * imageUri is non-null, and submitFeedback clears imageUri after a 200, so the picture stops
     * being attached once a post is accepted.
     */
    public Uri imageUri;
    public String imageName;
    public FeedBackReceiver receiver;
    public FeedBackConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_feedback_more);
        preferences = getSharedPreferences("cache", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        handler = new FeedBackHandler(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.camera_feedback_pleaseWait));

        ListView listView = findViewById(R.id.feedback_lv_message);
        adapter = new FeedBackAdapter(this, itemList);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new FeedBackTouchListener(this));
        findViewById(R.id.feedback_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_rl_addimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        fileNameTextView = findViewById(R.id.feedback_tv_image_name);
        submitButton = findViewById(R.id.feedback_btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        contentEditText = findViewById(R.id.feedback_et_message);
        contentEditText.addTextChangedListener(new FeedBackMoreTextWatcher(this));
        // Setting the draft runs the watcher, so an empty draft leaves submit unclickable.
        contentEditText.setText(preferences.getString("content_cache", ""));

        new FeedBackLoadThread(this).start();
        receiver = new FeedBackReceiver(this);
        // The receiver is registered before the service is bound, and onDestroy undoes both, in
        // that order.
        registerReceiver(receiver, new IntentFilter(GetFeedBackService.FEEDBACK_UPDATE_ACTION));
        connection = new FeedBackConnection(this);
        // BIND_AUTO_CREATE keeps the service running only while this binding lasts.
        bindService(new Intent(this, GetFeedBackService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** The message goes to the pending list and the save thread sends it. */
    public void submit() {
        content = contentEditText.getText().toString();
        FeedBackItem item = new FeedBackItem();
        item.title = content;
        item.time = System.currentTimeMillis();
        feedbackList.add(item);
        // Nothing in this class dismisses the dialog; other code reaches it through
        // getProgressDialog.
        progressDialog.show();
        // Each submit starts its own save thread.
        new FeedBackSaveThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI replaces the picture; anything else
        // leaves the earlier choice in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            // Falls back to the URI's last path segment when the provider gives no display name or
            // the query fails; a URI ending in /media/42 gives the name 42.
            String name = imageUri.getLastPathSegment();
            try (Cursor cursor = getContentResolver().query(imageUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            imageName = name;
            // Shows the chosen name, so the user can see which picture will be attached.
            fileNameTextView.setText(name);
        }
    }

    /**
     * The request body: who sends, for which product, the pending messages and, when one is
     * attached, the picture (its name and its bytes in Base64).
     */
    public JSONObject buildFeedbackJson(List<FeedBackItem> list) throws Exception {
        JSONObject json = new JSONObject();
        json.put("uid", ka.i());
        json.put("product_name", productName);
        json.put("feedback", ka.a(list));
        // The whole picture is read into memory and Base64-encoded with NO_WRAP, so the value has
        // no line breaks; a 3 MB image becomes about 4 MB of text.
        if (imageUri != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Failures to open or read the picture propagate to the caller through the throws
            // clause.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // image_name is whatever onActivityResult stored: the display name or the path-segment
            // fallback.
            json.put("image_name", imageName);
            json.put("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }
        return json;
    }

    /** Posts the JSON to the feedback server; true when it answers 200. */
    public boolean submitFeedback(JSONObject json) throws Exception {
        // Same feedback.php address as the plain feedback form, but with a JSON body instead of a
        // multipart form.
        HttpURLConnection http = (HttpURLConnection) new URL(GetFeedBackService.address("feedback.php")).openConnection();
        try {
            // Connecting and reading each time out after 5 seconds, and the timeout reaches the
            // caller as an exception.
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
            // setDoOutput(true) is required before getOutputStream can send a request body.
            http.setDoOutput(true);
            http.setRequestMethod("POST");
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = http.getOutputStream()) {
                os.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only exactly 200 counts as success; another 2xx code such as 201 returns false.
            boolean ok = http.getResponseCode() == 200;
            if (ok) {
                // Only the URI is cleared; imageName and the name shown in fileNameTextView stay
                // as they were.
                imageUri = null;
            }
            return ok;
        } finally {
            // disconnect runs after success, after a failure status and after any exception.
            http.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // The history is written back, then a one-shot start of the service merges replies that
        // came after it into the file.
        feedbackJsonArray = ka.a(itemList);
        // run() is called directly, so the save happens on the main thread and finishes before the
        // receiver and the binding are released.
        new ChatSaveRunnable(this).run();
        unregisterReceiver(receiver);
        unbindService(connection);
        // After the unbind, this start keeps the service alive on its own; a service that is only
        // bound would otherwise stop when its last binding ends.
        startService(new Intent(this, GetFeedBackService.class));
        super.onDestroy();
    }

    public static List<FeedBackItem> getItemList(CameraFeedBackMoreActivity activity) {
        return activity.itemList;
    }

    public static List<FeedBackItem> getFeedbackList(CameraFeedBackMoreActivity activity) {
        return activity.feedbackList;
    }

    public static SharedPreferences.Editor getPreferencesEditor(CameraFeedBackMoreActivity activity) {
        return activity.preferencesEditor;
    }

    public static FeedBackItem getCurrentItem(CameraFeedBackMoreActivity activity) {
        return activity.currentItem;
    }

    /**
     * Setters return the value they store, so a caller can assign and use it in one expression.
     */
    public static FeedBackItem setCurrentItem(CameraFeedBackMoreActivity activity, FeedBackItem item) {
        activity.currentItem = item;
        return item;
    }

    public static TextView getSubmitButton(CameraFeedBackMoreActivity activity) {
        return activity.submitButton;
    }

    public static FeedBackAdapter getAdapter(CameraFeedBackMoreActivity activity) {
        return activity.adapter;
    }

    public static String getPendingText(CameraFeedBackMoreActivity activity) {
        return activity.pendingText;
    }

    public static String setPendingText(CameraFeedBackMoreActivity activity, String text) {
        activity.pendingText = text;
        return text;
    }

    public static ProgressDialog getProgressDialog(CameraFeedBackMoreActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(CameraFeedBackMoreActivity activity) {
        return activity.handler;
    }

    public static JSONArray getFeedbackJsonArray(CameraFeedBackMoreActivity activity) {
        return activity.feedbackJsonArray;
    }

    public static JSONArray setFeedbackJsonArray(CameraFeedBackMoreActivity activity, JSONArray array) {
        activity.feedbackJsonArray = array;
        return array;
    }

    public static String getContent(CameraFeedBackMoreActivity activity) {
        return activity.content;
    }

    public static EditText getContentEditText(CameraFeedBackMoreActivity activity) {
        return activity.contentEditText;
    }

    public static TextView getFileNameTextView(CameraFeedBackMoreActivity activity) {
        return activity.fileNameTextView;
    }
}
