/*
 * Handles clicks on the main menu buttons; the index fixed at construction decides which button
 * this instance serves. Each branch plays the button sound, starts an animation on the matching
 * button of the activity, and then acts. The info branch builds a non-cancelable dialog, stores it
 * on the activity and gives its two buttons StoreDialogClickListener instances that point back to
 * this listener. The other branches close the menu, start the mount activity, or open external
 * pages.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.miritec.stuntbikerzombie.MainActivity;
import com.miritec.stuntbikerzombie.R;
import com.miritec.stuntbikerzombie.mount;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainMenuClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        switch (index) {
            case 0:
                SoundPlayer.play(activity, R.raw.snd_btn);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.button_click_animation);
                activity.infoButton.startAnimation(animation);
                // The dialog is kept on the activity so that StoreDialogClickListener can dismiss
                // it later through this listener.
                activity.dialog = new Dialog(activity);
                activity.dialog.setContentView(R.layout.activity_info_dialog);
                activity.dialog.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.bg_light));
                // The window sizes to the dialog layout.
                activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With cancelling turned off, the back key and outside touches do not close the
                // dialog; only its two buttons do.
                activity.dialog.setCancelable(false);
                // Set before show() so the animation style applies when the window first appears.
                activity.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                Button storeButton = activity.dialog.findViewById(R.id.buttonStore);
                Button cancelButton = activity.dialog.findViewById(R.id.buttonCancelDialog);
                // Action 0 is the store button and action 1 the cancel button; both reach the
                // activity through this listener.
                storeButton.setOnClickListener( new StoreDialogClickListener(this, 0));
                cancelButton.setOnClickListener(new StoreDialogClickListener(this, 1));
                activity.dialog.show();
                break;
            case 1:
                SoundPlayer.play(activity, R.raw.snd_btn);
                animation = AnimationUtils.loadAnimation(activity, R.anim.default_animation);
                activity.exitButton.startAnimation(animation);
                activity.finish();
                break;
            case 2:
                SoundPlayer.play(activity, R.raw.snd_btn);
                animation = AnimationUtils.loadAnimation(activity, R.anim.default_animation);
                activity.playButton.startAnimation(animation);
                // The menu activity is not finished here, so it stays below the mount activity on
                // the back stack.
                Intent intent = new Intent(activity, mount.class);
                activity.startActivity(intent);
                break;
            case 3:
                SoundPlayer.play(activity, R.raw.snd_btn);
                animation = AnimationUtils.loadAnimation(activity, R.anim.default_animation);
                activity.moreGamesButton.startAnimation(animation);
                Intent intentUrl = new Intent("android.intent.action.VIEW");
                intentUrl.setData(Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
                // Uses the market scheme when some app can handle it; otherwise the web address of
                // the same developer page is started.
                if (intentUrl.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intentUrl);
                } else {
                    intentUrl.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    activity.startActivity(intentUrl);
                }
                break;
            case 4:
                SoundPlayer.play(activity, R.raw.snd_btn);
                animation = AnimationUtils.loadAnimation(activity, R.anim.default_animation);
                activity.instagramButton.startAnimation(animation);
                Intent instaAppIntent = new Intent("android.intent.action.VIEW");
                instaAppIntent.setData(Uri.parse("https://www.instagram.com/example_studio"));
                // If no app can open the profile link, a short toast is shown instead of starting
                // the activity.
                if (instaAppIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(instaAppIntent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No app found", Toast.LENGTH_SHORT).show();
                }
                break;
            // Index 5 and any other value not listed above reach this branch and open the privacy
            // policy page.
            default:
                SoundPlayer.play(activity, R.raw.snd_btn);
                animation = AnimationUtils.loadAnimation(activity, R.anim.default_animation);
                activity.privacyButton.startAnimation(animation);
                Intent intentPP = new Intent("android.intent.action.VIEW");
                intentPP.setData(Uri.parse("https://blog.studio.example/2023/05/privacy-policy.html"));
                activity.startActivity(intentPP);
                break;
        }
    }
}
