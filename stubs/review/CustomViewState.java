// Stand-in for Play Core's review info contents: the store's confirmation flow, or finished when no prompt is to be shown.
package review;

import android.app.PendingIntent;

public final class CustomViewState extends CustomViewRequest {
    public final PendingIntent confirmationIntent;
    public final boolean finished;

    public CustomViewState(PendingIntent confirmationIntent, boolean finished) {
        this.confirmationIntent = confirmationIntent;
        this.finished = finished;
    }
}
