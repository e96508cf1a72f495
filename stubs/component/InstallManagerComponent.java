// Stand-in for Play Core's update component: makes one InstallManager for its context.
package component;

import android.content.Context;

import update.InstallManager;

public final class InstallManagerComponent implements ManagerComponent {
    private final Context context;
    private InstallManager manager;

    // mount passes false; this stand-in has no other mode.
    public InstallManagerComponent(Context context, boolean flag) {
        this.context = context;
    }

    @Override
    public synchronized Object get() {
        if (manager == null) {
            manager = new InstallManager(context);
        }
        return manager;
    }
}
