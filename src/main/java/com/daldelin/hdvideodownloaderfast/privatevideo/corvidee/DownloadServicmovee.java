/*
 * Runs downloads as a started service. onStartCommand looks the entry up in DownloadController by
 * the id extra and starts, resumes or pauses it, while bound screens call cancelDownload directly.
 * Each started entry gets a DownloadTask on a cached thread pool, recorded in tasks by entry id,
 * so the main thread and workers share that map and the entry objects. A task owns the entry's
 * status only until it is stopped; after that, whoever stopped it sets the status.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.corvidee;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry.DownloadStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import manager.DownloadController;
import manager.DownloadFileManager;

/**
 * Downloads the entries DownloadController hands it over HTTP, each on its own thread, into
 * DownloadFileManager's file of the entry's name. A resumed entry asks only for the bytes it has
 * not got. The app's broadcast goes out when an entry is added and when one is done.
 */
public class DownloadServicmovee extends Service {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_PAUSE = "pause";
    public static final String ACTION_RESUME = "resume";
    public static final String EXTRA_ID = "id";
    /**
     * Sent with no extras, so receivers must query the entries themselves.
     */
    public static final String BROADCAST = "com.daldelin.hdvideodownloaderfast.privatevideo";

    /**
     * A cached pool gives each concurrent task its own thread, so downloads never queue behind one
     * another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Holds only live tasks. The main thread adds and removes tasks, and workers remove their own
     * when done.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public class LocalBinder extends Binder {
        public DownloadServicmovee getService() {
            return DownloadServicmovee.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // getService hands bound screens this running service.
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an id the controller does not know, is ignored.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        DownloadEntry entry = DownloadController.getInstance(this).queryEntry(intent.getStringExtra(EXTRA_ID));
        if (entry == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_ADD.equals(action)) {
            // Progress is reset so no Range header is sent. The server's 200 makes append false,
            // so an old file of the same name is overwritten.
            entry.currentLength = 0;
            start(entry);
            sendBroadcast(new Intent(BROADCAST));
        } else if (ACTION_RESUME.equals(action)) {
            start(entry);
        } else if (ACTION_PAUSE.equals(action)) {
            // stop runs before paused is set, so the task can no longer overwrite paused with
            // downloading.
            stop(entry);
            changed(entry, DownloadStatus.paused);
        }
        return START_NOT_STICKY;
    }

    private void start(DownloadEntry entry) {
        // Stops any earlier task for this id, so one entry never has two tasks writing the same
        // file.
        stop(entry);
        DownloadTask task = new DownloadTask(entry);
        tasks.put(entry.id, task);
        changed(entry, DownloadStatus.waiting);
        executor.execute(task);
    }

    private void stop(DownloadEntry entry) {
        DownloadTask task = tasks.remove(entry.id);
        if (task != null) {
            // Locked with progress, so once stop returns, no progress call can set downloading
            // again.
            synchronized (entry) {
                task.stopped = true;
            }
        }
    }

    /** Stops the entry's download and drops its record and its file. */
    public void cancelDownload(DownloadEntry entry) {
        stop(entry);
        // Set before deleteEntry, so anyone still holding this object sees cancelled.
        entry.status = DownloadStatus.cancelled;
        DownloadController.getInstance(this).deleteEntry(entry);
        DownloadFileManager.getInstance().getDownloadFile(entry.name).delete();
    }

    /** The entry is the controller's own record, so setting its status is saving it. */
    private void changed(DownloadEntry entry, DownloadStatus status) {
        entry.status = status;
        DownloadController.getInstance(this).notifyChanged(entry);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts running workers and drops tasks that have not started.
        executor.shutdownNow();
        super.onDestroy();
    }

    private class DownloadTask implements Runnable {
        final DownloadEntry entry;
        /**
         * Volatile so the read loop sees a stop made on the main thread.
         */
        volatile boolean stopped;

        DownloadTask(DownloadEntry entry) {
            this.entry = entry;
        }

        /** Counts bytes written; once stopped, the entry's status is no longer this task's. */
        private boolean progress(int written) {
            synchronized (entry) {
                // Counted even when stopped, because the bytes are already in the file;
                // currentLength then matches the file for a resume.
                entry.currentLength += written;
                if (stopped) {
                    return false;
                }
                changed(entry, DownloadStatus.downloading);
                return true;
            }
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(entry.url).openConnection();
                if (entry.currentLength > 0) {
                    // With 1000 bytes held, this asks for "bytes=1000-".
                    connection.setRequestProperty("Range", "bytes=" + entry.currentLength + "-");
                }
                int code = connection.getResponseCode();
                // getResponseCode sends the request; any 4xx or 5xx goes to the error path.
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                // A server that ignores the range sends the whole file again.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    entry.currentLength = 0;
                }
                // Resumed at 1000 with a 206 and a Content-Length of 4000 gives a total of 5000. A
                // 200 with 5000 resets current to 0, so the total is 5000.
                entry.totalLength = entry.currentLength + connection.getContentLength();
                // Publishes downloading with the new total before the first byte arrives.
                progress(0);
                File file = DownloadFileManager.getInstance().getDownloadFile(entry.name);
                // Append continues after the held bytes, while false truncates the file; both
                // streams close on every path.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    // stopped is checked before each read, so a pause ends after at most the chunk
                    // already in hand.
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        if (!progress(read)) {
                            break;
                        }
                    }
                }
                // Only a task that reached end of stream without being stopped marks itself
                // completed.
                if (!stopped) {
                    // Removed before the status change, so a later pause finds no task.
                    tasks.remove(entry.id);
                    changed(entry, DownloadStatus.completed);
                    sendBroadcast(new Intent(BROADCAST));
                }
            } catch (IOException e) {
                Log.e("DownloadService", "download failed: " + entry.url, e);
                // A stopped task that then fails leaves alone the status its stopper set.
                if (!stopped) {
                    tasks.remove(entry.id);
                    changed(entry, DownloadStatus.error);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
