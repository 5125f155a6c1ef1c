/*
 * Finds where downloaded files go on external storage. One method checks that external storage is
 * mounted for writing. The other returns the shared downloads folder, or the storage root if that
 * folder does not exist.
 */
package ba.bstelecom.ba.bihamkapp.services.download;

import android.os.Build;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import java.io.File;

public class DownloadServiceUtils {

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        Logger.d("External storage state: %s", state);

        // Only the exact "mounted" state counts, so a read-only mount or any other state returns
        // false.
        return "mounted".equals(state);
    }

    public static File getDownloadDirectory() {
        File directory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            directory = new File(Environment.getExternalStorageDirectory(), "Download");
            // mkdirs also returns false when the folder already exists, so this error is logged on
            // every call after the first.
            if (!directory.mkdirs()) {
                Logger.e("Download directory nije kreiran!");
            }
        }

        // If the folder chosen by either branch is missing, the external storage root is returned
        // instead.
        if (!directory.exists()) {
            Logger.e("Download directory je null, daj root external storage directory!");
            directory = Environment.getExternalStorageDirectory();
        }

        Logger.d("Download directory: %s", (directory != null ? directory.getAbsolutePath() : "null"));

        return directory;
    }
}
