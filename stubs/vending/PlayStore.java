// Stand-in for the Play Store app (com.android.vending), a host these machines lack: its in-app review and update services.
package vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import update.UpdateInfo;

public final class PlayStore {
    public static final String PACKAGE = "com.android.vending";
    // Install states reach apps as this broadcast, the state's status in the extra "install.status".
    public static final String ACTION_INSTALL_STATE = "vending.action.INSTALL_STATE";
    // Version code of the app this store holds for download.
    public static int heldVersionCode;

    public final Context context;

    public PlayStore(Context context) {
        this.context = context;
    }

    // The store counts as present when the package manager has its package.
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Review service: the confirmation flow that asks the user for a review.
    public PendingIntent requestReview(String packageName) {
        return flow("vending.action.REVIEW", packageName);
    }

    // Update service: 2 (available) with a flexible flow when the held version is newer than the installed one, else 1.
    public UpdateInfo requestUpdateInfo(String packageName) throws PackageManager.NameNotFoundException {
        int installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        return heldVersionCode > installed ? new UpdateInfo(2, flow("vending.action.UPDATE", packageName)) : new UpdateInfo(1, null);
    }

    // Installs the downloaded update: the app hears 3 (installing), then 4 (installed).
    public void completeUpdate(String packageName) {
        sendInstallState(packageName, 3);
        sendInstallState(packageName, 4);
    }

    public void sendInstallState(String packageName, int status) {
        context.sendBroadcast(new Intent(ACTION_INSTALL_STATE).setPackage(packageName).putExtra("install.status", status));
    }

    private PendingIntent flow(String action, String packageName) {
        Intent intent = new Intent(action).setPackage(PACKAGE).putExtra("package", packageName);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
