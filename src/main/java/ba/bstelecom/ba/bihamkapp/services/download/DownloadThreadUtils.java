/*
 * Builds file names for downloaded documents and picks a name that does not overwrite an existing
 * file. getFilename takes the last path segment of the URL, or keeps a caller-supplied name and
 * adds the URL segment's extension to it. checkAndGetNewFile then looks in the target directory
 * for a free name by putting a counter before the extension.
 */
package ba.bstelecom.ba.bihamkapp.services.download;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.URL;

public class DownloadThreadUtils {

    public static String getFilename(String filename, URL url) {
        return getFilename(filename, url != null ? url.toString() : null);
    }

    public static String getFilename(String filename, String urlString) {
        String filenameFromUrl, extension;
        filenameFromUrl = extension = "";
        if (!TextUtils.isEmpty(urlString)) {
            // The query and fragment are removed first, so "h/a/report.PDF?x=1#top" becomes
            // "h/a/report.PDF" and the last segment is "report.PDF".
            filenameFromUrl = urlString.replaceFirst("[?#].*$", "");
            filenameFromUrl = filenameFromUrl.substring(filenameFromUrl.lastIndexOf("/") + 1);
            extension = getExtensionFromFileName(filenameFromUrl);
        }
        if (TextUtils.isEmpty(filename)) {
            return filenameFromUrl;
        }
        // With a given name, only the URL's extension is used: "izvjestaj" with the URL above
        // gives "izvjestaj.pdf". With no extension, or an empty URL, the result ends in a bare
        // dot, as in "izvjestaj.".
        return filename + "." + (extension != null ? extension : "");
    }

    public static File checkAndGetNewFile(File dir, String filename) {
        File file = new File(dir, filename);
        // A percent sign in the name is doubled so that the format below keeps it as text.
        String name = filename.replace("%", "%%");
        int i = 1;
        // Tries "a.pdf", then "a(1).pdf", "a(2).pdf" and so on until a name is free. The counter
        // goes before the last dot, so "a.tar.gz" becomes "a.tar(1).gz", and a name with no dot
        // becomes "a(1)".
        while (file.exists()) {
            Logger.d("Postoji vec fajl, pokusajmo sa %s", i);
            String pattern = name.lastIndexOf(".") != -1
                    ? name.substring(0, name.lastIndexOf(".")) + "(%d)" + name.substring(name.lastIndexOf("."))
                    : name + "(%d)";

            file = new File(dir, String.format(pattern, i++));
        }

        Logger.d("Dokument ce se spasiti kao: %s", file.getAbsolutePath());

        // Only a name is chosen here and nothing is created, so this usually logs false.
        Logger.d("Fajl kreiran: %s", file.exists());

        return file;
    }

    public static String getExtensionFromFileName(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            int pos = filename.lastIndexOf('.');
            // A leading dot (".hidden") or a trailing dot ("a.") gives no extension, and the
            // result is lower-cased, so "PDF" becomes "pdf".
            if (pos > 0 && pos < filename.length() - 1) {
                return filename.substring(pos + 1).toLowerCase();
            }
        }
        return null;
    }

    public static String getExtension(File file) {
        return file != null ? getExtensionFromFileName(file.getName()) : null;
    }
}
