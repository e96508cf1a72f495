// Stand-in for the WebView asset loader's path matcher (a small renamed library piece): a path
// prefix on the web app's origin, webapp.example, and the target that serves it.
package routing;

public final class PathRoute {
    public final String authority = "webapp.example";
    public final String pathPrefix;
    public final RouteTarget target;

    public PathRoute(String pathPrefix, RouteTarget target) {
        this.pathPrefix = pathPrefix;
        this.target = target;
    }
}
