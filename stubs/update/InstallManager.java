// Stand-in for Play Core's app update manager: the context, the updater and the install-state listener registry.
package update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

public final class InstallManager {
    public final Context context;
    public final PlayCoreUpdater updater;
    public final ListenerRegistry registry;

    public InstallManager(Context context) {
        this.context = context;
        this.updater = new PlayCoreUpdater(context);
        this.registry = new ListenerRegistry(context);
    }

    // Starts the store's flexible update flow for result.
    public void startUpdateFlowForResult(UpdateInfo info, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(info.flexibleUpdateIntent.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
