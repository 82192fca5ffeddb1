/*
 * Pins a few generated R constants to fixed ids. It then checks that the Resources Robolectric
 * loads map those ids back to the same entry names. The generated R and the loaded resource table
 * must agree for both checks to pass.
 */
package com.bratanix.mdc4public;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** aapt's R and the resource apk that Robolectric loads keep the values of the decompiled tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void pinnedNamesKeepTheTablesValues() {
        assertEquals(0x7f10003e, R.string.app_name);
        assertEquals(2131230726, R.drawable.abc_ab_share_pack_mtrl_alpha);
        assertEquals(0x7f130002, R.xml.file_provider_paths);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(0x7f10003e));
        assertEquals("file_provider_paths", res.getResourceEntryName(0x7f130002));
        // The application label the package manager reports must equal the app_name string, so the
        // manifest label resolves through the same table.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getApplicationLabel(RuntimeEnvironment.getApplication().getApplicationInfo()).toString());
    }
}
