// Stand-in for Play Core's review flow receiver: completes the flow's task when the dialog activity sends its result.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultReceiverStub extends ResultReceiver {
    private final TaskCompletionSource source;

    public ResultReceiverStub(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
