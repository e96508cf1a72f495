// Stand-in for Play Core's service call: runs a request on the connector's thread.
package service;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceTask implements Runnable {
    private final Runnable request;

    // Play Core passes the request's source twice; the request itself completes it.
    public ServiceTask(ServiceConnector connector, TaskCompletionSource source, TaskCompletionSource completion, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
