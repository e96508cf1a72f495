// Stand-in for Play Core's update service connection: a ServiceConnector with its own thread.
package component;

import android.content.Context;

import service.ServiceConnector;

public final class TaskExecutor extends ServiceConnector {

    public TaskExecutor(Context context) {
        super(context, "PlayCore-Update");
    }
}
