// Stand-in for Play Core's review manager: the app's package and, when the Play Store app is installed, its connection to it.
package review;

import android.content.Context;

import service.ReviewLogger;
import service.ServiceConnector;
import vending.PlayStore;

public final class ReviewManager {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector connector;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.connector = PlayStore.isInstalled(context) ? new ServiceConnector(context, "PlayCore-Review") : null;
    }
}
