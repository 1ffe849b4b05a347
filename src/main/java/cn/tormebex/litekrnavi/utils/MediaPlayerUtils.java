package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Plays the short cue sound (the phone's notification sound) and stops it again.
 */
public class MediaPlayerUtils {

    private static MediaPlayerUtils instance;
    private MediaPlayer player;

    public static MediaPlayerUtils instance() {
        if (instance == null) {
            instance = new MediaPlayerUtils();
        }
        return instance;
    }

    /** Plays the cue from the start, stopping one still playing. */
    public void MediaPlayer(Context context) {
        MediaStop();
        player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (player != null) {
            player.start();
        }
    }

    public void MediaStop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
