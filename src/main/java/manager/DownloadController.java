package manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.daldelin.hdvideodownloaderfast.privatevideo.corvidee.DownloadServicmovee;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listener.DownloadListener;

/**
 * The download entries of this run, in the order they were added, and the way to the download
 * service: add, pause and resume hand an entry to it. Observers hear of every change on the main
 * thread.
 */
public class DownloadController {
    /**
     * One controller per process; only the first caller's context is used, and later contexts are
     * ignored.
     */
    private static DownloadController instance;
    private final Context context;
    /**
     * Insertion order is kept, so lists come out in the order entries were added, and replacing an
     * id keeps its place.
     */
    private final Map<String, DownloadEntry> entries = new LinkedHashMap<>();
    private final List<DownloadListener> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadController(Context context) {
        // The application context is held, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadController getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadController(context);
        }
        return instance;
    }

    public void add(DownloadEntry entry) {
        // The record is stored before the service starts, because the service is given only the
        // id.
        updateEntry(entry);
        send(DownloadServicmovee.ACTION_ADD, entry);
    }

    public void pause(DownloadEntry entry) {
        // Pause and resume store nothing, so the entry must already be in the map.
        send(DownloadServicmovee.ACTION_PAUSE, entry);
    }

    public void resume(DownloadEntry entry) {
        send(DownloadServicmovee.ACTION_RESUME, entry);
    }

    private void send(String action, DownloadEntry entry) {
        context.startService(new Intent(context, DownloadServicmovee.class)
                .setAction(action).putExtra(DownloadServicmovee.EXTRA_ID, entry.id));
    }

    /** Saves the entry's record, replacing the one with the same id. */
    public synchronized void updateEntry(DownloadEntry entry) {
        // An entry with the same id replaces the old one but keeps its old position.
        entries.put(entry.id, entry);
    }

    public synchronized DownloadEntry queryEntry(String id) {
        return entries.get(id);
    }

    public synchronized void deleteEntry(DownloadEntry entry) {
        entries.remove(entry.id);
    }

    /** The entries that are not completed. */
    public synchronized ArrayList<DownloadEntry> getDownloadingEntries() {
        // This is a new list on each call, but it holds the same entry objects, so status changes
        // show through.
        ArrayList<DownloadEntry> downloading = new ArrayList<>();
        for (DownloadEntry entry : entries.values()) {
            if (entry.status != DownloadEntry.DownloadStatus.completed) {
                downloading.add(entry);
            }
        }
        return downloading;
    }

    public void addObserver(DownloadListener listener) {
        observers.add(listener);
    }

    public void removeObserver(DownloadListener listener) {
        observers.remove(listener);
    }

    /** Tells the observers, on the main thread, that entry changed. */
    public void notifyChanged(DownloadEntry entry) {
        // Posting runs observers on the main thread even when a download thread calls this.
        mainHandler.post(() -> {
            // The copy lets an observer remove itself during the callback without a
            // ConcurrentModificationException.
            for (DownloadListener listener : new ArrayList<>(observers)) {
                listener.onDownloadChanged(entry);
            }
        });
    }
}
