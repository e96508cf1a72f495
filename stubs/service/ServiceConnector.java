// Stand-in for Play Core's connection to a Play Store service: the store it reaches and the thread its requests run on.
package service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import vending.PlayStore;

public class ServiceConnector {
    public final PlayStore store;
    private final Handler handler;

    public ServiceConnector(Context context, String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.store = new PlayStore(context);
    }

    public final Handler getHandler() {
        return handler;
    }
}
