/*
 * Robolectric tests that open VideoPlayActivity as its launch() does: a plain host Activity calls
 * launch, and the intent it started builds the screen. Whether the video fragment is shown depends
 * on the URL being an mp4.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.jzvd.Jzvd;

/** The video screen, opened by its launch() with a local file. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @After
    public void settle() {
        // Runs work left on the main looper so it can't spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoPlayActivity open(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.launch(from, url);
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aLocalMp4PlaysUntilBack() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The file holds 64 zero bytes. The test checks only the data source, title, state and
        // back button, not real decoding.
        Files.write(clip.toPath(), new byte[64]);
        VideoPlayActivity screen = open(clip.getPath());
        assertFalse(screen.mVideoFragment.isHidden());
        Jzvd player = screen.mVideoFragment.mVideoplayer;
        assertEquals(clip.getPath(), player.jzDataSource.getCurrentUrl().toString());
        // The player's title is the file name taken from the path.
        assertEquals("clip.mp4", player.jzDataSource.title);
        // A state other than normal shows that playback was set up for the URL.
        assertTrue(player.state != Jzvd.STATE_NORMAL);
        assertEquals(View.VISIBLE, screen.mVideoFragment.mVideoplayer.backButton.getVisibility());
        screen.mVideoFragment.mVideoplayer.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyMp4IsPlayed() {
        // An .avi URL gets a toast and leaves the video fragment hidden.
        VideoPlayActivity screen = open("https://example.org/clip.avi");
        assertEquals("仅支持mp4格式", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.mVideoFragment.isHidden());
    }
}
