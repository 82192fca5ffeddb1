package app.shared.core.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeTypes {

    /**
     * The MIME type of the path's extension, e.g. "application/pdf" for "a.pdf"; the wildcard type
     * when the extension is missing or unknown.
     */
    public static String getMimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String type = null;
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return type == null ? "*/*" : type;
    }
}
