/*
 * Fetches a list of files over HTTP GET, writes each one to disk and then reports once for the
 * whole batch. execute sends onToggleDialog(true) on the caller's thread and runs download for
 * every entry, in list order, on one new thread. It then posts a single result to the main looper.
 * A file that fails does not stop the rest; it only turns the batch result into failure.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import android.os.Handler;
import android.os.Looper;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads each file of the list to its path on a worker thread. On the main thread the listener
 * then hears onToggleDialog(false), success (every file saved) or failure, and always
 * onDownloadCompleted last.
 */
public class DownloadFile {

    private static final String TAG = "DownloadFile";
    /**
     * 60 × 1000 = 60,000 ms, applied separately to connecting and to each wait for data while
     * reading.
     */
    private static final int TIMEOUT = 60 * 1000;

    private final List<DownloadFileInfo> downloadFileInfoList;
    private final onDownloadFileListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadFile(ArrayList<DownloadFileInfo> downloadFileInfoList, onDownloadFileListener listener) {
        // Copies the list, so later changes by the caller do not reach the worker thread; null
        // becomes an empty list, which reports success.
        this.downloadFileInfoList = downloadFileInfoList == null ? new ArrayList<DownloadFileInfo>() : new ArrayList<>(downloadFileInfoList);
        this.listener = listener;
    }

    public void execute() {
        if (listener != null) {
            listener.onToggleDialog(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts true, so an empty list counts as success; every file is still tried after
                // one fails.
                boolean allSaved = true;
                for (DownloadFileInfo info : downloadFileInfoList) {
                    if (!download(info)) {
                        allSaved = false;
                    }
                }
                final boolean success = allSaved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a listener the result is dropped, and onToggleDialog(true) was
                        // skipped as well, so the dialog calls stay paired.
                        if (listener == null) {
                            return;
                        }
                        listener.onToggleDialog(false);
                        if (success) {
                            listener.onDownloadFileSuccess();
                        } else {
                            listener.onDownloadFileFailed();
                        }
                        listener.onDownloadCompleted();
                    }
                });
            }
        }, TAG).start();
    }

    private boolean download(DownloadFileInfo info) {
        File target = new File(info.getFilePath());
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            // If the folder is missing and mkdirs cannot create it, this file fails before any
            // network call.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("GET");
            // Only 200 counts as a download; any other final code, such as 204 or 404, returns
            // false without touching the file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Both streams close before true is returned, even when copying throws; a partly
            // written file then stays on disk while the catch reports failure.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception ex) {
            // Any exception becomes false here, so one bad file never ends the worker thread or
            // skips the result post.
            GlobalUtils.getInstance().log(TAG, "download " + info.getUrl() + ": " + ex.getMessage());
            return false;
        } finally {
            // Runs on every return path, including the early false after a non-200 code.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
