package app.util;

import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.content.FileProvider;

import com.bratanix.mdc4public.bean.normalbean.AppUpdateVersionBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.utils.FileProviderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.storage.StoragePaths;
import standin.server.StandIn;

/**
 * MainActivity's update check against the stand-in: its version JSON, the package it names
 * downloaded into the app's Apk folder and handed to the installer. Robolectric's package
 * parser cannot read an archive's certificates, so each test says what the device reads from the
 * downloaded file; the installed app is signed with APP_KEY.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private static final Signature APP_KEY = new Signature("a1b2c3");
    private String base;
    private Activity activity;
    private AppUpdater updater;
    private File apk;

    @Before
    public void open() throws Exception {
        base = StandIn.start();
        Screens.shareAppFiles();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{APP_KEY};
        // As MainActivity makes it.
        updater = new AppUpdater(activity, StoragePaths.DirectoryPaths.apkDir,
                base + "/MobileAppPublish/CulturalRelic/MDCPublic/android/MDCPublicNewVersion.json",
                base + "/MobileAppPublish/CulturalRelic/MDCPublic/index.html");
        apk = new File(StoragePaths.DirectoryPaths.apkDir, updater.appName + "v1.1.0.apk");
        apk.delete();
    }

    @Test
    public void theNewerPackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        downloaded(APP_KEY);
        updater.checkUpdate();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The seed's latest version is 1.1.0 (code 2); the manifest's version code is lower.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("检测到有最新版本v1.1.0"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(FileProvider.getUriForFile(activity, FileProviderUtil.AUTHORITY, apk), install[0].getData());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file the uri shares is the package the server serves.
        try (InputStream in = new URL(base + "/files/apk/MDCPublic.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertFalse(updater.progressDialog.isShowing());
    }

    @Test
    public void aPackageOfAnotherKeyOrAFailedDownloadIsNotKept() throws Exception {
        downloaded(new Signature("d4e5f6"));
        updater.checkUpdate();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "安装包校验失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());

        updater.showUpdateDialog(new AppUpdateVersionBean(2, "1.1.0", "", base + "/files/apk/none.apk"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "apk下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** What the device's package parser reads from the downloaded file: this app, signed with the key. */
    private void downloaded(Signature key) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }
}
