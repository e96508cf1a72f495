// Stand-in for Play Core's update info: availability (1 none, 2 available) and the flexible update flow, null when not allowed.
package update;

import android.app.PendingIntent;

public final class UpdateInfo {
    public final int updateAvailability;
    public final PendingIntent flexibleUpdateIntent;

    public UpdateInfo(int updateAvailability, PendingIntent flexibleUpdateIntent) {
        this.updateAvailability = updateAvailability;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
    }
}
