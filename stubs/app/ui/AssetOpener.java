// Stand-in for the WebView asset loader's asset helper (a small renamed library piece): the context
// whose assets are opened, and the MIME type guessed from a file name.
package app.ui;

import android.content.Context;

import java.net.URLConnection;

public final class AssetOpener {
    public final Context context;

    public AssetOpener(Context context) {
        this.context = context;
    }

    public static String guessMimeType(String path) {
        String mime = URLConnection.guessContentTypeFromName(path);
        return mime == null ? "text/plain" : mime;
    }
}
