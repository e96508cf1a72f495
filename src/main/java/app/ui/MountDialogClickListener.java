/*
 * Handles button presses in a dialog shown by the mount activity. The index fixed at construction
 * picks the action, and the button argument i is ignored. Index 1 dismisses the dialog, index 0
 * finishes the activity, and any other index opens the developer's store page.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miritec.stuntbikerzombie.R;
import com.miritec.stuntbikerzombie.mount;

public final class MountDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final mount activity;

    public MountDialogClickListener(mount activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (index) {
            case 1:
                SoundPlayer.play(activity, R.raw.snd_btn);
                dialogInterface.dismiss();
                break;
            // Placing default before case 0 does not matter, because a matching case label wins
            // wherever it sits; each branch ends with break.
            default:
                SoundPlayer.play(activity, R.raw.snd_btn);
                try {
                    // If no app handles the web link, startActivity throws and the market scheme
                    // is tried instead.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                } catch (Exception e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
                }
                break;
            case 0:
                SoundPlayer.play(activity, R.raw.snd_btn);
                activity.finish();
                break;
        }
    }
}
