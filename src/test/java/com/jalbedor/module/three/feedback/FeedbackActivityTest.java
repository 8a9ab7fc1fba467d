/*
 * Tests module three's older feedback form and a download helper, with a backend running for the
 * class. The feedback test marks the device as online, checks that an empty form is rejected, then
 * waits for a filled form to be sent and the screen to close. It then checks the one request the
 * backend recorded. The toast helper reads a toast's text whether or not the toast uses its own
 * view.
 */
package com.jalbedor.module.three.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbedor.module.three.R;
import com.jalbedor.module.three.utils.ApiUtils;
import com.syritec.recordtrancharacter.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.BackendServer;

/**
 * The older feedback form of module three: its message reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The text of the latest toast; utilcode's toasts carry it in their own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            // This falls back to the plain toast text when there is no toast, or when the toast
            // has no custom view.
            return ShadowToast.getTextOfLatestToast();
        }
        // The message is read from the TextView inside the toast's own view.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sentFormReachesTheBackendAndClosesTheScreen() throws Exception {
        // The device is online: Robolectric's default network has no internet capability.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The internet capability is added to the active network, which the app asks about.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);

        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.findViewById(R.id.bt_submit).performClick();
        // An empty message is rejected with a toast before any request is sent.
        assertEquals("反馈内容不能为空！", toast());

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("拍照翻译很慢");
        ((EditText) form.findViewById(R.id.et_feedback_contact)).setText("qq 10001");
        form.findViewById(R.id.bt_submit).performClick();
        long end = System.currentTimeMillis() + 30_000;
        // The request runs off the main thread. The form is polled for up to 30 s, and the looper
        // runs so the callbacks that finish it can execute.
        while (!form.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(form.isFinishing());
        // One more idle shows the thank-you toast, which may be posted after finishing starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("谢谢您的反馈！", toast());

        List<BackendServer.Request> sent = backend.requests("/api/User/Feedback");
        // Exactly one request is expected, because the rejected empty submit sent nothing.
        assertEquals(1, sent.size());
        assertEquals("203.0.113.10", sent.get(0).host);
        // The body is JSON with the message under "info" and the contact under "contact".
        JsonObject body = JsonParser.parseString(sent.get(0).body).getAsJsonObject();
        assertEquals("拍照翻译很慢", body.get("info").getAsString());
        assertEquals("qq 10001", body.get("contact").getAsString());
    }

    /** ApiUtils' download: an error page is no download. */
    @Test
    public void downloadOfAMissingFileFails() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download.bin");
        // A missing file makes the download return -1 and leaves no file behind.
        assertEquals(-1, ApiUtils.download("http://files.example/no-such-file.bin", file));
        assertFalse(file.exists());
    }
}
