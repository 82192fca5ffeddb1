/*
 * Plays two served tracks through MusicPlayService under Robolectric and checks the service's
 * output after each step. The tracks are queued in the MusicPlayerController singleton, and an
 * anonymous MusicUIReceiver logs every title and status the service broadcasts. The service is
 * built from the intent that startPlayService queued. Each button press inflates the posted
 * notification and clicks the view. Then the controller status, the notification's title and
 * play/pause icon, and the receiver's log are compared. Destroying the service last shows whether
 * the player and the notification go with it.
 */
package com.bratanix.guidemusictool.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanix.guidemusictool.R;
import com.bratanix.guidemusictool.bean.MusicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandIn;

/** The music service playing the stand-in's lecture audio, its notification's buttons, and what a screen's receiver hears. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicPlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void servedLecturesPlayInTheNotificationWhoseButtonsDriveThePlayer() throws Exception {
        String base = StandIn.start();
        MusicPlayerController controller = MusicPlayerController.getInstance();
        // The service plays from this controller's queue starting at index 0, so the first title
        // shown is that of track 1.
        controller.setMusicListQueueAndIndex(Arrays.asList(track(base, "1"), track(base, "2")), 0);
        controller.setMultiMusicPlayMode(true);
        List<String> heard = new ArrayList<>();
        // One-element array because the anonymous receiver can only capture effectively final
        // locals; it keeps just the latest progress text.
        String[] progress = new String[1];
        // Titles and status names land in one list, so the final comparison checks both their
        // values and their order; an error adds "error" and breaks that comparison.
        MusicUIReceiver.registerReceiver(app, new MusicUIReceiver() {
            public void onInitSource(MusicInfoBean source) { heard.add(source.getMusicTitle()); }
            public void onPrepared() { }
            public void onCompletion() { }
            public void onPlayStatus() { heard.add(String.valueOf(MusicPlayerController.getInstance().getStatus())); }
            public void onError(int what, int extra) { heard.add("error"); }
            public void onPlayProgressChange(float percent, String playTime, String totalTime) { progress[0] = playTime + " / " + totalTime; }
        });

        MusicPlayService.startPlayService(app);
        // startPlayService only records a start intent on the shadow application, so the service
        // is built from it here and driven through onCreate and onStartCommand (flags 0, start id
        // 1).
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Advances the main looper's clock by 100 ms, which covers the 100 ms preparation delay
        // given in track, so playback can start and the notification can be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AudioMediaPlayer.Status.STARTED, controller.getStatus());
        View shown = notification();
        assertEquals("讲座1", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.ic_status_bar_pause_dark_selector, icon(shown, R.id.iv_play_pause));
        // Duration 60 000 ms from track formats as 01:00, and position 0 as 00:00.
        assertEquals("00:00 / 01:00", progress[0]);

        tap(R.id.iv_play_pause);
        assertEquals(AudioMediaPlayer.Status.PAUSED, controller.getStatus());
        assertEquals(R.drawable.ic_status_bar_play_dark_selector, icon(notification(), R.id.iv_play_pause));
        tap(R.id.iv_next);
        assertEquals(AudioMediaPlayer.Status.STARTED, controller.getStatus());
        assertEquals("讲座2", ((TextView) notification().findViewById(R.id.tv_title)).getText().toString());
        tap(R.id.iv_stop);
        assertEquals(AudioMediaPlayer.Status.STOPPED, controller.getStatus());
        // Pause gives PAUSED; next gives the second title and then STARTED; stop gives STOPPED.
        assertEquals(Arrays.asList("讲座1", "STARTED", "PAUSED", "讲座2", "STARTED", "STOPPED"), heard);

        // The stop asks the system to end the service, whose end releases the player and the notification.
        assertEquals(MusicPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // destroy runs onDestroy, where the player and the notification are expected to be
        // released.
        service.destroy();
        assertNull(controller.getMediaPlayer());
        assertNull(shadowOf(notifications).getNotification(AudioNotification.NOTIFICATION_ID));
    }

    /** The posted notification as the status bar lays it out. */
    private View notification() {
        // contentView is the notification's RemoteViews; apply inflates it under a throwaway
        // FrameLayout, so the current title and icons can be read by id.
        return shadowOf(notifications).getNotification(AudioNotification.NOTIFICATION_ID).contentView.apply(app, new FrameLayout(app));
    }

    /** A tap on a notification button: its PendingIntent goes out as a broadcast. */
    private void tap(int button) {
        // Clicking the inflated button sends its PendingIntent; the 100 ms idle lets the service
        // handle that broadcast before the caller asserts.
        notification().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int icon(View shown, int id) {
        // Compares drawables by the resource id they were created from, so a selector id can be
        // checked directly.
        return shadowOf(((ImageView) shown.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static MusicInfoBean track(String base, String n) {
        // For n "2" this gives base + "/files/audio/lecture-002.mp3"; only a one-character n keeps
        // three digits.
        String url = base + "/files/audio/lecture-00" + n + ".mp3";
        // MediaInfo takes the duration and then the preparation delay, so the shadow player treats
        // this URL as a 60 s track that prepares in 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        // The second argument is the title that the notification and getMusicTitle show, for
        // example 讲座1 for n "1".
        return new MusicInfoBean(n, "讲座" + n, "世界遗产", url, null);
    }
}
