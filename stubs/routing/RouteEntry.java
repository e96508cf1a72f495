// Stand-in for the WebView asset loader's (path, handler) pair (a small renamed library piece).
package routing;

public final class RouteEntry {
    public final Object path;
    public final Object target;

    public RouteEntry(Object path, Object target) {
        this.path = path;
        this.target = target;
    }
}
