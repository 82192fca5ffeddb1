/*
 * Runs the music stack under Robolectric. The MusicPlayerController singleton holds the queue,
 * MusicPlayService is started to play it, and ShadowMediaPlayer supplies 60-second tracks that
 * prepare in 100 ms. The main looper is idled by hand to move the player through its asynchronous
 * prepare and completion steps.
 */
package com.bratanix.guidemusictool.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bratanix.guidemusictool.bean.MusicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/** The player's state as the music service and its controller drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioMediaPlayerTest {

    @Test
    public void stateFollowsPrepareStartPauseResumeStopAndCompletion() {
        MusicInfoBean first = track("1");
        MusicInfoBean second = track("2");
        MusicPlayerController controller = MusicPlayerController.getInstance();
        controller.setMusicListQueueAndIndex(Arrays.asList(first, second), 0);
        // startCommand(0, 1) delivers ACTION_START, which begins preparing the track at index 0.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class,
                new Intent(MusicPlayService.ACTION_START)).create().startCommand(0, 1);

        // Still preparing: a request for another track is dropped.
        assertEquals(AudioMediaPlayer.Status.INITIALIZED, controller.getStatus());
        controller.next();
        assertEquals(first, controller.getNowPlaying());

        // Idling 100 ms lets the 100 ms preparation finish, after which the player reaches STARTED
        // with no further call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AudioMediaPlayer.Status.STARTED, controller.getStatus());
        controller.pause();
        assertEquals(AudioMediaPlayer.Status.PAUSED, controller.getStatus());
        controller.resume();
        assertEquals(AudioMediaPlayer.Status.STARTED, controller.getStatus());
        controller.stop();
        assertEquals(AudioMediaPlayer.Status.STOPPED, controller.getStatus());

        // A finished track hands over to the next one, which starts preparing.
        controller.setPlayIndex(0);
        // play after stop prepares the track at index 0 again.
        controller.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 61 s passes the 60 s track length, so completion fires, and the second track is prepared
        // and started within the same idle period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(second, controller.getNowPlaying());
        assertEquals(AudioMediaPlayer.Status.STARTED, controller.getStatus());

        service.destroy();
        // Destroying the service leaves the controller without a media player.
        assertEquals(null, controller.getMediaPlayer());
    }

    private static MusicInfoBean track(String id) {
        String path = "/sdcard/lecture" + id + ".mp3";
        // MediaInfo(60_000, 100) gives each path a duration of 60 s and a preparation delay of 100
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        return new MusicInfoBean(id, "讲座" + id, "世界遗产", path, null);
    }
}
