package app.ui;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays a short sound once; the player is released when it completes, so repeated taps do not pile up players. */
public final class SoundPlayer {
    public static void play(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
