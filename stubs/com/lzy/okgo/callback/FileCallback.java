/*
 * Stand-in for OkGo's FileCallback (com.lzy.okgo.callback), from a library that no registry
 * serves: saves the response body as destFileDir/destFileName, reporting download progress.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** A transfer that breaks off deletes the part it wrote. */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Both names are used as given. OkGo instead falls back to its download folder when the
        // directory is empty, and to a name taken from the response when the file name is empty.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        Progress.Action report = new Progress.Action() {
            @Override
            public void call(final Progress snapshot) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(snapshot);
                    }
                });
            }
        };
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                Progress.changeProgress(progress, count, report);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
