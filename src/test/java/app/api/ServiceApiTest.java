/*
 * Sends remote calls through ServiceApi to the server started once for the class and waits on a
 * CompletableFuture, which the client's callbacks complete from their own thread; get with a 20
 * second limit hands the outcome to the test thread. A known method returns the raw envelope
 * string, parsed here with ApiResultParser.parseObject, and an unknown one reaches the error
 * callback.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandIn;

/** Remote calls through ServiceApi reach the stand-in server; the client calls back on its own thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceApiTest {
    /**
     * The address StandIn.start returns; image paths in answers are expected to begin with it plus
     * /img/.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.start();
    }

    @Test
    public void aCallReachesTheServerAndTheSuccessCallbackGetsTheEnvelope() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // Each callback interface leaves only onSuccess or onError abstract, so a method reference
        // and a lambda fit them.
        ServiceApi.getInstance().getAllInfo(answer::complete, (name, error) -> answer.completeExceptionally(error));

        ApiResult result = ApiResultParser.parseObject(answer.get(20, TimeUnit.SECONDS), ParseHeritagePreparatoryListInfoBean.class);
        assertTrue(result.isSuccessful());
        ParseHeritagePreparatoryListInfoBean all = (ParseHeritagePreparatoryListInfoBean) result.getValue();
        assertFalse(all.getResult_ycml().isEmpty());
        assertFalse(all.getResult_ybml().isEmpty());
        assertTrue(all.getResult_ycml().get(0).getDBZP().startsWith(base + "/img/"));
    }

    @Test
    public void aMethodTheServerLacksReachesTheErrorCallbackWithItsName() throws Exception {
        CompletableFuture<String> failedName = new CompletableFuture<>();
        // Its result is unused; it is called so the static serviceProxy is read only after
        // getInstance has run.
        ServiceApi.getInstance();
        ServiceApi.serviceProxy.a("GetNoSuchList", new Object[]{}, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An answer at all fails the test, since the method should not exist on the
                // server.
                failedName.completeExceptionally(new AssertionError("answered: " + result));
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String name, Throwable error) {
                failedName.complete(name);
            }
        });
        assertEquals("GetNoSuchList", failedName.get(20, TimeUnit.SECONDS));
    }
}
