/*
 * Carries player events from the controller to UI code as broadcasts limited to this app's
 * package. Static send methods each build an Intent with ACTION, an EXTRA_TYPE value and any
 * payload, and onReceive reads the type back and calls the matching abstract method. Subclasses
 * implement the six callbacks and are hooked up and removed with the static registerReceiver and
 * unregisterReceiver helpers.
 */
package com.bratanix.guidemusictool.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bratanix.guidemusictool.bean.MusicInfoBean;

public abstract class MusicUIReceiver extends BroadcastReceiver {
    /**
     * The one action for every event; the event kind travels in EXTRA_TYPE, so a single
     * registration receives all of them.
     */
    public static final String ACTION = "com.bratanix.musicplaytool.PLAY_RECEIVER";
    public static final String EXTRA_TYPE = "type";
    /**
     * These values are the switch labels in onReceive, so each sender must put exactly one of
     * these constants under EXTRA_TYPE.
     */
    public static final String TYPE_ON_INIT_SOURCE = "onInitSource";//设置了新的数据源
    public static final String TYPE_ON_PREPARED = "onPrepared";//播放资源准备好了
    public static final String TYPE_ON_COMPLETION = "onCompletion";//播放完成，自动进行下一首
    public static final String TYPE_ON_PLAY_STATUS = "onPlayStatus";//播放状态改变了（停止/开始/暂停）
    public static final String TYPE_ON_PLAY_PROGRESS_CHANGE = "onPlayProgressChange";//播放进度改变了
    public static final String TYPE_ON_ERROR = "onError";//播放错误
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_PERCENT = "percent";
    public static final String EXTRA_PLAY_TIME = "playTime";
    public static final String EXTRA_TOTAL_TIME = "totalTime";
    /**
     * One Intent shared by every progress broadcast, created on the first call and refilled on
     * each tick.
     */
    public static Intent mPlayProgressIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with another action, or with no extras, are ignored.
        if (ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing type defaults to the empty string, which matches no case, so the
                // intent is dropped like any unknown type.
                switch (bundle.getString(EXTRA_TYPE, "")) {
                    case TYPE_ON_PLAY_PROGRESS_CHANGE:
                        // Missing keys fall back to Bundle defaults: 0 for the percent and null
                        // for the two time strings.
                        onPlayProgressChange(bundle.getFloat(EXTRA_PERCENT), bundle.getString(EXTRA_PLAY_TIME), bundle.getString(EXTRA_TOTAL_TIME));
                        break;
                    case TYPE_ON_ERROR:
                        onError(bundle.getInt(EXTRA_WHAT), bundle.getInt(EXTRA_EXTRA));
                        break;
                    case TYPE_ON_PLAY_STATUS:
                        onPlayStatus();
                        break;
                    case TYPE_ON_COMPLETION:
                        onCompletion();
                        break;
                    case TYPE_ON_INIT_SOURCE:
                        // The source was added as a Serializable extra and is cast back here; it
                        // is null when the sender passed null.
                        onInitSource((MusicInfoBean) bundle.getSerializable(EXTRA_SOURCE));
                        break;
                    case TYPE_ON_PREPARED:
                        onPrepared();
                        break;
                }
            }
        }
    }

    public abstract void onInitSource(MusicInfoBean playSource);

    public abstract void onPrepared();

    public abstract void onCompletion();

    public abstract void onPlayStatus();

    public abstract void onError(int what, int extra);

    public abstract void onPlayProgressChange(float percent, String playTime, String totalTime);

    public static void sendBroadcastInitSource(Context context, MusicInfoBean playSource) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(EXTRA_TYPE, TYPE_ON_INIT_SOURCE);
        intent.putExtra(EXTRA_SOURCE, playSource);
        // setPackage limits delivery to receivers in the sending app; every sender below does the
        // same.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastPrepared(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(EXTRA_TYPE, TYPE_ON_PREPARED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastCompletion(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(EXTRA_TYPE, TYPE_ON_COMPLETION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastPlayStatus(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(EXTRA_TYPE, TYPE_ON_PLAY_STATUS);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastError(Context context, int what, int extra) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(EXTRA_TYPE, TYPE_ON_ERROR);
        intent.putExtra(EXTRA_WHAT, what);
        intent.putExtra(EXTRA_EXTRA, extra);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastProgressChange(Context context, float percent, String playTime, String totalTime) {
        // Flag, action and type are set only on the first call; later calls overwrite the three
        // payload extras on the same object before sending.
        if (mPlayProgressIntent == null) {
            mPlayProgressIntent = new Intent();
            mPlayProgressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mPlayProgressIntent.setAction(ACTION);
            mPlayProgressIntent.putExtra(EXTRA_TYPE, TYPE_ON_PLAY_PROGRESS_CHANGE);
        }
        mPlayProgressIntent.putExtra(EXTRA_PERCENT, percent);
        mPlayProgressIntent.putExtra(EXTRA_PLAY_TIME, playTime);
        mPlayProgressIntent.putExtra(EXTRA_TOTAL_TIME, totalTime);
        mPlayProgressIntent.setPackage(context.getPackageName());
        context.sendBroadcast(mPlayProgressIntent);
    }

    /**
     * The filter matches only ACTION, so the receiver gets every event type and sorts them in
     * onReceive.
     */
    public static void registerReceiver(Context context, MusicUIReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        context.registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, MusicUIReceiver receiver) {
        // A null receiver is skipped, so callers can unregister one that was never created.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
