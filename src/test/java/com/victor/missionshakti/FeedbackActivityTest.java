/*
 * Tests the feedback form: the email prefilled from device accounts, the multipart POST with its
 * progress dialog and button lock, and the toasts for a server message, a server error and a reply
 * that is not JSON. Each test opens the form from the drawer. One test listens on the shared
 * Volley queue to capture the request actually sent. Another routes the app's HTTP traffic to a
 * local plain-text server by setting the proxy port.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.sun.net.httpserver.HttpServer;
import com.victor.missionshakti.activity.FeedbackActivity;

import app.storage.VolleyManager;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTest {

    private static FeedbackActivity open() {
        return Screens.fromDrawer(R.id.nav_feedback, FeedbackActivity.class);
    }

    @Test
    public void emailIsTheFirstGoogleAccountOrEmpty() {
        // With no accounts on the device, the email field starts empty.
        assertEquals("", open().emailField.getText().toString());
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Only accounts of type com.google count: the other-type account added first is skipped,
        // and of the two Google accounts the first added wins.
        shadowOf(accounts).addAccount(new Account("a@other.z", "com.other"));
        shadowOf(accounts).addAccount(new Account("x@y.z", "com.google"));
        shadowOf(accounts).addAccount(new Account("b@y.z", "com.google"));
        // The form is opened again because the prefill happens when the screen opens.
        assertEquals("x@y.z", open().emailField.getText().toString());
    }

    @Test
    public void sendPostsTheFormAndToastsTheServersMessage() throws Exception {
        FeedbackActivity activity = open();
        Request<?>[] sent = new Request<?>[1];
        // Keeps the multipart request seen on the shared queue, so its timeout and retry policy
        // can be checked after the send.
        VolleyManager.getInstance(activity).getRequestQueue().addRequestEventListener((request, event) -> {
            if (request instanceof SimpleMultiPartRequest) {
                sent[0] = request;
            }
        });
        activity.emailField.setText("x@y.z");
        activity.descriptionField.setText("Nice stalls");
        activity.sendButton.performClick();

        // Right after the click, the button is locked and a horizontal progress dialog shows until
        // the reply arrives.
        assertFalse(activity.sendButton.isEnabled());
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(ProgressDialog.STYLE_HORIZONTAL, shadowOf(activity.progressDialog).getProgressStyle());
        // The button re-enabling marks the reply as fully handled.
        TestServer.await(() -> activity.sendButton.isEnabled());
        assertEquals("Feedback from x@y.z stored: Nice stalls", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        // Progress is left at 100 once the upload completes.
        assertEquals(100, activity.progressDialog.getProgress());
        // The server stored exactly one form, carrying both fields.
        assertEquals(List.of(Map.of("email", "x@y.z", "description", "Nice stalls")), server.feedbacks());
        assertEquals(60000, sent[0].getTimeoutMs());
        // Retry rethrows on the first failure, so a failed send is not repeated.
        assertThrows(VolleyError.class, () -> sent[0].getRetryPolicy().retry(new VolleyError()));
    }

    @Test
    public void emptyDescriptionToastsTheServersError() throws Exception {
        FeedbackActivity activity = open();
        activity.sendButton.performClick();
        // Waits for two toasts in all; the latest one is the error.
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        // ClientError is the type Volley gives to a 4xx reply.
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.sendButton.isEnabled());
        // The server's rejection reason reaches the log under tag error, while the toast shows
        // only the error type.
        assertTrue(ShadowLog.getLogsForTag("error").get(0).msg.contains("description is required"));
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void replyThatIsNotJsonToastsJsonError() throws Exception {
        FeedbackActivity activity = open();
        // Port 0 lets the system pick a free port for this server.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            // The declared length of 2 matches the two-byte "ok" body.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        plain.start();
        // Redirects the app's HTTP request to this server's ephemeral port.
        System.setProperty("http.proxyPort", String.valueOf(plain.getAddress().getPort()));
        activity.descriptionField.setText("Nice stalls");
        activity.sendButton.performClick();
        TestServer.await(() -> activity.sendButton.isEnabled());
        // Stops at once, with no grace delay, once the reply has been handled.
        plain.stop(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json error: "));
    }
}
