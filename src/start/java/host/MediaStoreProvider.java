package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The device's media store, which Robolectric lacks: a content provider for the "media"
 * authority over one SQLite table of images and videos, with the columns the app reads. It also
 * answers the media scanner's "scan_file" call, through which MediaScannerConnection adds a file.
 * Deleting a row deletes its file, as the device's media store does. A row's size, and an image's
 * or an MP4's width and height and a video's duration, are read from its file at insert, at a scan,
 * and when the row stops being pending, as the device's media store does.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    public static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER,"
                + " relative_path TEXT, is_pending INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0)");
        return true;
    }

    /** The media type an uri names (images or video), or 0 for the files table. */
    private static int typeOf(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.contains("images")) {
            return IMAGE;
        }
        return path.contains("video") ? VIDEO : 0;
    }

    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private String where(Uri uri, String selection) {
        StringBuilder where = new StringBuilder("1");
        if (typeOf(uri) != 0) {
            where.append(" AND media_type=").append(typeOf(uri));
        }
        if (idOf(uri) >= 0) {
            where.append(" AND _id=").append(idOf(uri));
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(")");
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        Cursor cursor = builder.query(db, projection, where(uri, selection), args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        if (data == null && row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) != null) {
            // A row added by relative path gets its file there, written through openFile.
            File file = new File(Environment.getExternalStoragePublicDirectory(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            data = file.getAbsolutePath();
            row.put(MediaStore.MediaColumns.DATA, data);
        }
        int type = typeOf(uri);
        if (type == 0) {
            type = data != null && mimeOf(data).startsWith("video") ? VIDEO : IMAGE;
        }
        row.put("media_type", type);
        long now = System.currentTimeMillis();
        putIfAbsent(row, "date_added", now / 1000);
        putIfAbsent(row, "date_modified", now / 1000);
        putIfAbsent(row, "datetaken", now);
        if (data != null) {
            File file = new File(data);
            putIfAbsent(row, "_display_name", file.getName());
            putIfAbsent(row, "title", file.getName().replaceFirst("\\.[^.]*$", ""));
            putIfAbsent(row, "mime_type", mimeOf(data));
            putIfAbsent(row, "_size", file.length());
            putIfAbsent(row, "bucket_display_name", file.getParentFile().getName());
            putIfAbsent(row, "bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
            if (file.exists()) {
                read(row, file, type);
            }
        }
        long id = db.insert("files", null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(type == VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** What the media store reads from a file: its size, an image's width and height, an MP4's duration, width and height. */
    private static void read(ContentValues row, File file, int type) {
        row.put("_size", file.length());
        if (type == IMAGE) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), size);
            row.put("width", size.outWidth);
            row.put("height", size.outHeight);
        } else {
            try {
                long[] video = VideoMedia.read(new FileInputStream(file));
                row.put("duration", video[0]);
                row.put("width", video[1]);
                row.put("height", video[2]);
            } catch (Exception e) {
                // not an MP4 with a picture: the row keeps its size only
            }
        }
    }

    /** Reads the file of each row that matches where again, as the scanner does. */
    private void readAgain(String where, String[] args) {
        try (Cursor rows = db.query("files", new String[]{"_id", "_data", "media_type"}, where, args, null, null, null)) {
            while (rows.moveToNext()) {
                File file = new File(rows.getString(1));
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    read(values, file, rows.getInt(2));
                    db.update("files", values, "_id=?", new String[]{rows.getString(0)});
                }
            }
        }
    }

    private static void putIfAbsent(ContentValues row, String key, Object value) {
        if (!row.containsKey(key) && value != null) {
            if (value instanceof Long) {
                row.put(key, (Long) value);
            } else if (value instanceof Integer) {
                row.put(key, (Integer) value);
            } else {
                row.put(key, value.toString());
            }
        }
    }

    public static String mimeOf(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(new File(path).getName().toLowerCase().replace(' ', '_'));
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            mime = ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : "image/jpeg";
        }
        return mime;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String where = where(uri, selection);
        try (Cursor rows = db.query("files", new String[]{"_data"}, where, args, null, null, null)) {
            while (rows.moveToNext()) {
                if (rows.getString(0) != null) {
                    new File(rows.getString(0)).delete();
                }
            }
        }
        int count = db.delete("files", where, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String where = where(uri, selection);
        int count = db.update("files", values, where, args);
        if (Integer.valueOf(0).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
            readAgain(where, args); // the file is written: the row is read from it
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** The file of a row, opened in the mode asked for. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (row == null || !row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The media scanner: "scan_file" adds a file that exists, or drops the row of one that is gone. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("scan_file".equals(method) && arg != null) {
            result.putParcelable("android.intent.extra.STREAM", scan(new File(arg)));
        }
        return result;
    }

    public Uri scan(File file) {
        String path = file.getAbsolutePath();
        try (Cursor row = db.query("files", new String[]{"_id", "media_type"}, "_data=?", new String[]{path}, null, null, null)) {
            if (row.moveToFirst()) {
                long id = row.getLong(0);
                if (!file.exists()) {
                    db.delete("files", "_id=" + id, null);
                    return null;
                }
                readAgain("_id=" + id, null);
                return ContentUris.withAppendedId(row.getInt(1) == VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        }
        if (!file.isFile()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put("date_modified", file.lastModified() / 1000);
        return insert(MediaStore.Files.getContentUri("external"), values);
    }
}
