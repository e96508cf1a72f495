/*
 * Handles the two buttons of the info dialog that MainMenuClickListener builds, reaching the
 * activity and its dialog through that listener. Action 0 opens this game's store page and then
 * dismisses the dialog. Any other action just dismisses it. Both branches clear the info button's
 * animation, which the menu listener started when it opened the dialog.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miritec.stuntbikerzombie.R;

public final class StoreDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainMenuClickListener menu;

    public StoreDialogClickListener(MainMenuClickListener menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override public final void onClick(View v) {
        switch (action) {
            case 0:
                MainMenuClickListener owner = menu;
                SoundPlayer.play(owner.activity, R.raw.snd_btn);
                final String appPackageName = "com.miritec.stuntbikerzombie";
                owner.activity.infoButton.clearAnimation();
                // The web store link is tried first; if no app can handle it,
                // ActivityNotFoundException leads to the market scheme.
                try {
                    owner.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException ex) {
                    owner.activity
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                }
                // The dialog is dismissed only after the store page has been started.
                owner.activity.dialog.dismiss();
                break;
            default:
                owner = menu;
                owner.activity.infoButton.clearAnimation();
                SoundPlayer.play(owner.activity, R.raw.snd_btn);
                owner.activity.dialog.dismiss();
                break;
        }
    }
}
