/*
 * Builds and posts the single ongoing notification that keeps MusicPlayService in the foreground.
 * init must run first: it stores the service and NotificationManager, creates the channel on API
 * 26 and later, and calls startForeground. Each build makes fresh RemoteViews with the multi-track
 * or single-track layout and wires the buttons to broadcasts that MusicNotificationReceiver
 * handles. It picks dark or light icons by probing the system's default notification text colour
 * and starts a Glide cover load whose callback reposts the notification once. showPlayInfo reposts
 * for a new track, and stopForeground removes the notification.
 */
package com.bratanix.guidemusictool.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratanix.guidemusictool.R;
import com.bratanix.guidemusictool.bean.MusicInfoBean;
import com.bratanix.guidemusictool.utils.MusicAppUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioNotification {
    public static final String CHANNEL_ID = "channel_id_audio";
    public static final String CHANNEL_NAME = "channel_name_audio";
    /**
     * startForeground, showPlayInfo and the cover repost all use this id, so each post replaces
     * the one notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 304;

    /**
     * Set by init and null until then, so showPlayInfo and stopForeground require init to have
     * run.
     */
    public NotificationManager notificationManager;
    public MusicPlayService mMusicPlayService;

    /**
     * One builder is reused for every post. buildNotification overwrites its content intent, icon
     * and content views before each build.
     */
    public Notification.Builder mBuilder;
    /**
     * Allows exactly one re-post after the first cover bitmap of each showPlayInfo call arrives.
     * showPlayInfo sets it again. Without it, each re-post
     * would start another load and post again without end.
     */
    public boolean mIsFirstTimeLoadImg = true;

    private Notification buildNotification(Context context, MusicInfoBean musicInfoBean) {
        Intent notificationIntent = new Intent();
        notificationIntent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT means each build updates the same pending intent
        // rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.music_default_bg)
                .setContent(getRemoteViews(context, musicInfoBean));
        // Building calls getRemoteViews, which starts a cover load whose callback can call this
        // method again.
        return mBuilder.build();
    }

    /**
     * Fallback used when the default layout has no android title view. The loop keeps the last
     * TextView whose text size exceeds -1, and black is returned when the layout holds no
     * TextView.
     */
    private int findTextColor(ViewGroup viewGroup) {
        List<TextView> views = new ArrayList<>();
        findTextView(viewGroup, views);
        TextView targetView = null;
        for (TextView view : views) {
            if (view.getTextSize() > -1) {
                targetView = view;
            }
        }
        if (targetView != null) {
            return targetView.getCurrentTextColor();
        }
        return Color.BLACK;
    }

    /**
     * Walks the tree depth-first in child order, so the list ends with the last TextView in layout
     * order. A ViewGroup is only descended into, never added.
     */
    private void findTextView(View view, List<TextView> textViews) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                findTextView(child, textViews);
            }
        } else {
            if (view instanceof TextView)
                textViews.add((TextView) view);
        }
    }

    public static AudioNotification getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when SingletonHolder is initialised, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class SingletonHolder {
        public static AudioNotification instance = new AudioNotification();
    }

    /**
     * isLightTheme is true when the system text is close to black, so the dark-named drawable is
     * chosen; otherwise the light-named one is used.
     */
    private int getNextIconRes(boolean isLightTheme) {
        if (isLightTheme) {
            return R.drawable.ic_status_bar_next_dark_selector;
        }
        return R.drawable.ic_status_bar_next_light_selector;
    }

    /**
     * 获取通知栏里字体的颜色
     */
    private int getNotificationTextColor(Context context) {
        // Builds an empty default notification only to read its contentView layout id. Inflating
        // that layout exposes the system's title text colour.
        Notification notification = new NotificationCompat.Builder(context).build();
        RemoteViews remoteViews = notification.contentView;
        // With no contentView the result is black, which makes isLightNotificationTheme return
        // true and selects the dark icons.
        if (remoteViews == null) return Color.BLACK;
        int layoutId = remoteViews.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        TextView title = viewGroup.findViewById(android.R.id.title);
        if (title != null) {
            return title.getCurrentTextColor();
        } else {
            return findTextColor(viewGroup);
        }
    }

    private int getPlayIconRes(boolean isLightTheme) {
        // Reads the controller's live status, so the pause icon shows only while STARTED and every
        // other status shows the play icon.
        boolean isStartedMusic = MusicPlayerController.getInstance().getStatus() == AudioMediaPlayer.Status.STARTED;
        if (isStartedMusic) {
            if (isLightTheme) {
                return R.drawable.ic_status_bar_pause_dark_selector;
            }
            return R.drawable.ic_status_bar_pause_light_selector;
        } else {
            if (isLightTheme) {
                return R.drawable.ic_status_bar_play_dark_selector;
            }
            return R.drawable.ic_status_bar_play_light_selector;
        }
    }

    private RemoteViews getRemoteViews(Context context, MusicInfoBean musicInfoBean) {
        boolean isLightTheme = isLightNotificationTheme(context);

        //开启多首音乐播放模式或者单首音乐播放模式
        boolean isMultiPlayMode = MusicPlayerController.getInstance().isMultiMusicPlayMode();

        final String title = musicInfoBean.getMusicTitle();
        final String subTitle = musicInfoBean.getMusicSubtitle();
        final String coverImageUrl = musicInfoBean.getMusicCoverPath();

        RemoteViews remoteViews;

        //根据自定义布局在remoteViews上设置UI
        if (isMultiPlayMode) {
            // Only the multi-track layout has a next button, so the next intent is created only in
            // this branch.
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_multi_music_notification);
            Intent intent = new Intent(MusicNotificationReceiver.ACTION_STATUS_BAR);
            intent.setPackage(context.getPackageName());
            intent.putExtra(MusicNotificationReceiver.EXTRA, MusicNotificationReceiver.EXTRA_NEXT);
            // Request codes 11, 22 and 33 keep the three broadcasts distinct. The intents share
            // action and package and differ only in extras, which PendingIntent matching ignores,
            // so with one shared code FLAG_UPDATE_CURRENT would make every button send the last
            // extra.
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context,
                    11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setImageViewResource(R.id.iv_next,
                    getNextIconRes(isLightTheme));
            remoteViews.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_single_music_notification);
        }

        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_subtitle, subTitle);

        Intent intentPlay = new Intent(MusicNotificationReceiver.ACTION_STATUS_BAR);
        intentPlay.setPackage(context.getPackageName());
        intentPlay.putExtra(MusicNotificationReceiver.EXTRA, MusicNotificationReceiver.EXTRA_PLAY);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context,
                22, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setImageViewResource(R.id.iv_play_pause, getPlayIconRes(isLightTheme));
        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, playPendingIntent);

        Intent intentClose = new Intent(MusicNotificationReceiver.ACTION_STATUS_BAR);
        intentClose.setPackage(context.getPackageName());
        intentClose.putExtra(MusicNotificationReceiver.EXTRA, MusicNotificationReceiver.EXTRA_STOP);
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context,
                33, intentClose, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setImageViewResource(R.id.iv_stop, getStopIconRes(isLightTheme));
        remoteViews.setOnClickPendingIntent(R.id.iv_stop, closePendingIntent);
        // Uses the application context so the request is not tied to the service. thumbnail(0.1f)
        // also requests a version at a tenth of the size, and whichever bitmap arrives first
        // triggers the repost.
        Glide.with(MusicAppUtils.getApplication()).asBitmap()
                .load(coverImageUrl)
                .thumbnail(0.1f)
                .placeholder(R.drawable.music_default_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap arrives after this RemoteViews was already posted, so it shows only
                // when the notification is posted again. This posts it once; the fresh
                // views it builds start their own load and find the flag cleared.
                remoteViews.setImageViewBitmap(R.id.iv_icon, resource);
                if (mIsFirstTimeLoadImg) {
                    mIsFirstTimeLoadImg = false;
                    notificationManager.notify(NOTIFICATION_ID, buildNotification(mMusicPlayService, musicInfoBean));
                }
            }
        });
        // Returned before the cover arrives; the bitmap is set on these views later, inside the
        // callback.
        return remoteViews;
    }

    private int getStopIconRes(boolean isLightTheme) {
        if (isLightTheme) {
            return R.drawable.ic_stop_music_dark;
        }
        return R.drawable.ic_stop_music_light;
    }

    private boolean isLightNotificationTheme(Context context) {
        final int color = getNotificationTextColor(context);
        return isSimilarColor(Color.BLACK, color);
    }

    /**
     * Forces both colours opaque, then compares their Euclidean RGB distance against 180, where
     * the maximum distance is about 442. For example, black against 0x8A8A8A gives sqrt(3·138²) ≈
     * 239, which is not similar, while against 0x555555 it gives sqrt(3·85²) ≈ 147, which is
     * similar.
     */
    private boolean isSimilarColor(int baseColor, int color) {
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * Called from MusicPlayService.onCreate. It must precede showPlayInfo and stopForeground
     * because it sets the service, manager and builder they use.
     */
    public void init(MusicPlayService playService) {
        mMusicPlayService = playService;
        notificationManager = (NotificationManager)
                mMusicPlayService.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW, with lights and vibration off, keeps the ongoing playback
            // notification quiet.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
            // On API 26 and later the builder must carry the channel id, or the notification is
            // not shown.
            mBuilder = new Notification.Builder(mMusicPlayService, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(mMusicPlayService);
        }

        // Posts the first notification for the controller's current track. getNowPlaying must
        // return non-null, because getRemoteViews reads its fields.
        mMusicPlayService.startForeground
                (NOTIFICATION_ID, buildNotification(mMusicPlayService, MusicPlayerController.getInstance().getNowPlaying()));
    }

    public void showPlayInfo(MusicInfoBean musicInfoBean) {
        // Re-arms the flag so this track's cover may trigger one repost.
        mIsFirstTimeLoadImg = true;
        notificationManager.notify(NOTIFICATION_ID, buildNotification(mMusicPlayService, musicInfoBean));
    }

    public void stopForeground() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
        // true removes the notification as the service leaves the foreground.
        mMusicPlayService.stopForeground(true);
    }

    /**
     * Private, so SingletonHolder creates the only instance.
     */
    private AudioNotification() {
    }
}
