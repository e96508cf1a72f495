// Stand-in for Play Core's update service client: its executor exists only when the Play Store app is installed.
package update;

import android.content.Context;

import component.TaskExecutor;
import logging.PlayCoreLogger;
import vending.PlayStore;

public final class PlayCoreUpdater {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    public final TaskExecutor executor;

    public PlayCoreUpdater(Context context) {
        this.executor = PlayStore.isInstalled(context) ? new TaskExecutor(context) : null;
    }
}
