// Stand-in for the WebView asset loader's assets handler (a small renamed library piece): serves a
// route from the APK's assets through its opener.
package routing;

import android.content.Context;

import app.ui.AssetOpener;

public final class RouteTarget {
    public final AssetOpener opener;

    public RouteTarget(Context context) {
        this.opener = new AssetOpener(context);
    }
}
