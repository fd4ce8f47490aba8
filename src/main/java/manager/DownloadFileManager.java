/*
 * Hands out one lazily created shared instance and turns a file name into a file inside a
 * VideoDownloader folder under the public Downloads directory.
 */
package manager;

import android.os.Environment;

import java.io.File;

/** Where downloaded files go: the public Download folder's own subfolder. */
public class DownloadFileManager {
    private static DownloadFileManager instance;
    public static synchronized DownloadFileManager getInstance() {
        if (instance == null) {
            instance = new DownloadFileManager();
        }
        return instance;
    }

    public File getDownloadFile(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader");
        // mkdirs makes any missing parent folders as well, and changes nothing when the folder
        // already exists, so each call may repeat it.
        folder.mkdirs();
        return new File(folder, name);
    }
}
