// Stand-in for the WebView asset loader's route list (a small renamed library piece): the routes the
// game's WebViewClient serves from the APK's assets.
package assetloader;

import java.util.List;

import routing.PathRoute;

public final class WebAssetHandlerRegistry {
    public final List<PathRoute> routes;

    public WebAssetHandlerRegistry(List<PathRoute> routes) {
        this.routes = routes;
    }
}
