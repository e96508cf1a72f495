// Stand-in for Play Core's holder of the process-wide update component.
package update;

import util.ViewGroupHelper;

public final class InstallManagerProvider {
    public static ViewGroupHelper instance;
}
