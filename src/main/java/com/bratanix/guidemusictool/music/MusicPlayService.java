/*
 * Service that hosts playback. onCreate posts the foreground notification through
 * AudioNotification.init, and onStartCommand maps each action from the static helpers to a
 * MusicPlayerController call. onDestroy releases the controller and removes the notification. The
 * helpers start the service with the application context, so the first call creates it, and
 * stopPlayerService stops playback before stopping the service.
 */
package com.bratanix.guidemusictool.music;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MusicPlayService extends Service {

    /**
     * These action strings are matched only by onStartCommand, so a new action needs both a
     * constant and a case there.
     */
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_RESUME = "ACTION_RESUME";
    public static final String ACTION_PREVIOUS = "ACTION_PREVIOUS";
    public static final String ACTION_NEXT = "ACTION_NEXT";

    /**
     * 暂停播放服务
     */
    public static void pausePlayService(Context context) {
        // Using the application context lets callers pass any context, such as an Activity,
        // without the start being tied to it.
        Context appContext = context.getApplicationContext();
        Intent pauseIntent = new Intent(appContext, MusicPlayService.class);
        pauseIntent.setAction(ACTION_PAUSE);
        appContext.startService(pauseIntent);
    }

    /**
     * 播放下一首的播放服务
     */
    public static void playNextService(Context context) {
        Context appContext = context.getApplicationContext();
        Intent nextIntent = new Intent(appContext, MusicPlayService.class);
        nextIntent.setAction(ACTION_NEXT);
        appContext.startService(nextIntent);
    }

    /**
     * 播放上一首的播放服务
     */
    public static void playPreviousService(Context context) {
        Context appContext = context.getApplicationContext();
        Intent previousIntent = new Intent(appContext, MusicPlayService.class);
        previousIntent.setAction(ACTION_PREVIOUS);
        appContext.startService(previousIntent);
    }

    /**
     * 恢复播放服务
     */
    public static void resumePlayService(Context context) {
        Context appContext = context.getApplicationContext();
        Intent resumeIntent = new Intent(appContext, MusicPlayService.class);
        resumeIntent.setAction(ACTION_RESUME);
        appContext.startService(resumeIntent);
    }

    /**
     * 播放当前的播放服务
     */
    public static void startPlayService(Context context) {
        Context appContext = context.getApplicationContext();
        Intent startIntent = new Intent(appContext, MusicPlayService.class);
        startIntent.setAction(ACTION_START);
        appContext.startService(startIntent);
    }

    /**
     * 停止播放服务
     */
    public static void stopPlayerService(Context context) {
        // Playback stops here synchronously; release happens later in onDestroy, once the system
        // destroys the service.
        MusicPlayerController.getInstance().stop();
        Context appContext = context.getApplicationContext();
        Intent stopIntent = new Intent(appContext, MusicPlayService.class);
        appContext.stopService(stopIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init calls startForeground, so the service is in the foreground from creation, before
        // any command arrives.
        AudioNotification.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the notification is removed.
        MusicPlayerController.getInstance().release();
        AudioNotification.getInstance().stopForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action is ignored, and an unknown action matches no case.
        if (intent != null && intent.getAction() != null) {

            switch (intent.getAction()) {
                case ACTION_START:
                    MusicPlayerController.getInstance().play();
                    break;
                case ACTION_NEXT:
                    MusicPlayerController.getInstance().next();
                    break;
                case ACTION_PREVIOUS:
                    MusicPlayerController.getInstance().previous();
                    break;
                case ACTION_PAUSE:
                    MusicPlayerController.getInstance().pause();
                    break;
                case ACTION_RESUME:
                    MusicPlayerController.getInstance().resume();
                    break;
            }
        }
        // If the process is killed, the service is not recreated until another start intent
        // arrives.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only; returning null means no client can bind.
        return null;
    }
}
