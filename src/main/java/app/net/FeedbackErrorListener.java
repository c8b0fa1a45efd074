/*
 * Reacts to a failed feedback submission. It closes the progress dialog, enables the send button
 * again so the user can retry, and shows the Volley error text in a long toast.
 */
package app.net;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.victor.missionshakti.activity.FeedbackActivity;

public class FeedbackErrorListener implements Response.ErrorListener {

    public final FeedbackActivity activity;

    public FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.sendButton.setEnabled(true);

        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        // When the server sent a body, that body is logged. A second, short toast then repeats the
        // error text, not the body.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            VolleyError e = new VolleyError(new String(error.networkResponse.data));
            Log.d("error", e.toString());
            Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
