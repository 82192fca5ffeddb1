package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandIn;

/** Uploads and downloads through HttpHelper (OkGo over OkHttp): callbacks arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUploadedFileComesBackByItsGuid() throws Exception {
        StandIn.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] photo = "\u0000\r\n--not a boundary\r\nphoto bytes \u00ff".getBytes(StandardCharsets.ISO_8859_1);
        File sent = folder.newFile("photo.jpg");
        Files.write(sent.toPath(), photo);

        AtomicReference<Object> uploaded = new AtomicReference<>();
        HttpHelper.getInstance().uploadFiles(activity, "ssp", Collections.singletonList(sent), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uploaded.set(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                uploaded.set(new AssertionError("upload failed"));
            }
        });
        ParseUploadFileResultBean[] results = new Gson().fromJson((String) await(uploaded), ParseUploadFileResultBean[].class);
        assertEquals(1, results.length);
        assertFalse(results[0].getGuid().isEmpty());
        assertEquals(results[0].getGuid() + ".jpg", new File(results[0].getFilePath()).getName());

        AtomicReference<Object> fetched = new AtomicReference<>();
        File dir = folder.newFolder("downloads");
        HttpHelper.getInstance().getFile(activity, results[0].getWebFilePath(), new FileCallback(dir.getPath(), "copy.jpg") {
            @Override
            public void onSuccess(Response<File> response) {
                fetched.set(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                fetched.set(new AssertionError("download failed"));
            }
        });
        assertArrayEquals(photo, Files.readAllBytes(((File) await(fetched)).toPath()));
    }

    /** Runs the main looper until a callback has set the value. */
    private static Object await(AtomicReference<Object> value) throws Exception {
        for (int i = 0; i < 2000 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (value.get() instanceof AssertionError) throw (AssertionError) value.get();
        return value.get();
    }
}
