// Stand-in for Play Core's install-state listener registry: while it has listeners, a receiver hands each install-state broadcast to them.
package update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.play.core.install.zza;
import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.HashSet;
import java.util.Set;

import logging.PlayCoreLogger;
import vending.PlayStore;

/**
 * Each broadcast here becomes a state built from the "install.status" extra alone, 0 when absent,
 * whereas Play Core's registry also reads the error code and download-progress extras.
 */
public final class ListenerRegistry {
    public final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateListenerRegistry");
    public final Set<StateUpdatedListener<zza>> listeners = new HashSet<>();
    private final Context context;
    private BroadcastReceiver receiver;

    public ListenerRegistry(Context context) {
        this.context = context;
    }

    public final synchronized void updateRegistration() {
        if (listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (listeners.isEmpty() || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                zza state = new zza(intent.getIntExtra("install.status", 0));
                for (StateUpdatedListener<zza> listener : listeners) {
                    listener.onStateUpdate(state);
                }
            }
        };
        IntentFilter filter = new IntentFilter(PlayStore.ACTION_INSTALL_STATE);
        // The store is another app, so from Android 13 the receiver must be exported to hear it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
