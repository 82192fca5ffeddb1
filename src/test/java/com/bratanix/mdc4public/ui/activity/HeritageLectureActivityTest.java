/*
 * Robolectric tests of HeritageLectureActivity: pressing play downloads the lecture's audio into
 * StoragePaths.DirectoryPaths.mp3Dir, queues it on MusicPlayerController and starts
 * MusicPlayService, and a second press pauses it. A failed download or an audio path that is not
 * an mp3 is refused with a toast. The kept file is deleted before each test so the download always
 * runs, and the after-method idles the main looper so clicks work in the next test.
 */
package com.bratanix.mdc4public.ui.activity;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bratanix.guidemusictool.music.AudioMediaPlayer;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.storage.StoragePaths;
import standin.server.StandIn;

/** The deprecated lecture page, started with the lecture in its bundle, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HeritageLectureActivityTest {

    /**
     * The kept name joins the lecture title and the audio's file name with an underscore; the
     * first test asserts screen.audioFile equals it.
     */
    private final File kept = new File(StoragePaths.DirectoryPaths.mp3Dir, "什么是世界遗产_lecture-001.mp3");

    @Before
    public void noAudioKept() {
        kept.delete();
    }

    @After
    public void enableClicks() {
        // ButterKnife's click debouncing turns clicks back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playDownloadsTheAudioThenPlaysAndPausesIt() throws Exception {
        HeritageLectureActivity screen = open(StandIn.start() + "/files/audio/lecture-001.mp3");
        assertEquals(kept, screen.audioFile);
        // The cover opens the lecture's page.
        click(screen.mNivShowHeritageLectureImg);
        // The cover's page URL carries the lecture id, jz001.
        assertEquals("https://lecture.example/JCYGZB/jcyOpen/sllt_content.html?jz001", bundled(shadowOf(screen).getNextStartedActivity(), "BUNDLE_URL"));

        click(screen.mIvSelectorPlayOrTimeOut);
        // A one-element array lets the lambda store the started service intent for later use.
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = shadowOf(screen.getApplication()).getNextStartedService()) != null);
        assertTrue(kept.length() > 0);
        assertEquals(kept.getAbsolutePath(), MusicPlayerController.getInstance().getMusicListQueue().get(0).getMusicFilePath());
        // ShadowMediaPlayer needs media info registered for a data source before it can play it:
        // here 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Robolectric runs no started services by itself, so the captured intent is handed to a
        // service built here.
        Robolectric.buildService(MusicPlayService.class, play[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioMediaPlayer.Status.STARTED, MusicPlayerController.getInstance().getStatus());
        // Once the player has started, the button shows the pause icon.
        assertEquals(R.drawable.ic_player_pause, shadowOf(screen.mIvSelectorPlayOrTimeOut.getDrawable()).getCreatedFromResId());

        // The kept file is not fetched again: the same button now pauses.
        click(screen.mIvSelectorPlayOrTimeOut);
        assertEquals(MusicPlayService.ACTION_PAUSE, shadowOf(screen.getApplication()).getNextStartedService().getAction());
        // Stops the service so player state does not outlive the test.
        MusicPlayService.stopPlayerService(screen);
    }

    @Test
    public void aFailedDownloadOrAnAudioThatIsNoMp3IsRefused() throws Exception {
        int closed;
        // Binding port 0 picks a free loopback port; closing the socket leaves nothing listening
        // there, so the download connection fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        HeritageLectureActivity screen = open("http://127.0.0.1:" + closed + "/files/audio/lecture-001.mp3");
        click(screen.mIvSelectorPlayOrTimeOut);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download keeps no file behind.
        assertFalse(kept.exists());

        click(open("http://127.0.0.1:" + closed + "/files/audio/lecture-001.wav").mIvSelectorPlayOrTimeOut);
        // The .wav path is refused before any download, so the toast is checked without waiting.
        assertEquals("暂无音频可供下载", ShadowToast.getTextOfLatestToast());
    }

    /** Started as its code reads it: the lecture in the "INTENT_BUNDLE". */
    private static HeritageLectureActivity open(String audio) {
        HeritageLectureBean lecture = new HeritageLectureBean();
        lecture.setId("jz001");
        lecture.setTitle("什么是世界遗产");
        lecture.setYp(audio);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_PREPARATORY_INFO_BEAN", lecture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeritageLectureActivity.class).putExtra("INTENT_BUNDLE", bundle);
        // Fails early if the manifest does not declare the activity for this intent.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        return Robolectric.buildActivity(HeritageLectureActivity.class, intent).setup().get();
    }
}
