/*
 * Handles the button broadcasts that AudioNotification attaches to its play/pause, next and stop
 * views. It dispatches on the string extra to MusicPlayerController, or stops the whole service
 * through MusicPlayService.stopPlayerService.
 */
package com.bratanix.guidemusictool.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bratanix.guidemusictool.utils.MusicAppUtils;

public class MusicNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS_BAR = "com.bratanix.musictool.NOTIFICATION_ACTIONS";
    public static final String EXTRA = "extra";
    public static final String EXTRA_PLAY = "play_pause";
    public static final String EXTRA_NEXT = "play_next";
    public static final String EXTRA_STOP = "play_stop";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any non-empty action is accepted; only the extra selects the command.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String extra = intent.getStringExtra(EXTRA);
            // A missing extra is replaced before the switch, because switching on a null String
            // throws NullPointerException; the replacement matches no case.
            switch (extra != null ? extra : "") {
                case EXTRA_PLAY:
                    // Toggles only from STARTED or PAUSED, so in any other status the play button
                    // does nothing.
                    if (MusicPlayerController.getInstance().getStatus() == AudioMediaPlayer.Status.STARTED) {
                        MusicPlayerController.getInstance().pause();
                    } else if (MusicPlayerController.getInstance().getStatus() == AudioMediaPlayer.Status.PAUSED) {
                        MusicPlayerController.getInstance().resume();
                    }
                    break;
                case EXTRA_NEXT:
                    MusicPlayerController.getInstance().next();
                    break;
                case EXTRA_STOP:
                    // Stops the controller first and then the service, whose onDestroy releases
                    // the player and removes the notification.
                    MusicPlayService.stopPlayerService(MusicAppUtils.getApplication());
                    break;
            }
        }
    }
}
