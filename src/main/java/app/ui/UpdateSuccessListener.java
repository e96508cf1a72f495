package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.miritec.stuntbikerzombie.mount;

import update.UpdateInfo;

// Starts the flexible update flow when the update check finds an update that allows it
public final class UpdateSuccessListener implements OnSuccessListener {
    public final mount activity;

    public UpdateSuccessListener(mount activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        UpdateInfo info = (UpdateInfo) result;
        // Availability 2 is an available update; a flexible update is allowed when the store gave its flow.
        if (info.updateAvailability == 2 && info.flexibleUpdateIntent != null) {
            try {
                // Request code 123 is the one mount's onActivityResult checks.
                activity.installManager.startUpdateFlowForResult(info, activity, 123);
            } catch (IntentSender.SendIntentException e) {
                Log.e("Update", "Update flow failed to start", e);
            }
        }
    }
}
