/*
 * Handles the server's reply to a feedback submission. It closes the progress dialog, enables the
 * send button again, and shows the "message" field of the JSON reply as a long toast.
 */
package app.net;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.victor.missionshakti.activity.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSuccessListener implements Response.Listener<String> {

    public final FeedbackActivity activity;

    public FeedbackSuccessListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        //Hide the progress dialog
        activity.progressDialog.dismiss();

        // The button is enabled before parsing, so it comes back even when the reply is not valid
        // JSON.
        activity.sendButton.setEnabled(true);
        Log.d("Response", response);
        try {


            //Get the JSONObject of response
            JSONObject jsonObject = new JSONObject(response);

            //Get the message from the response
            String message = jsonObject.getString("message");

            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // If the reply is not JSON, or has no "message" string, the user sees "Json error:"
            // followed by the parser's message.
            Toast.makeText(activity.getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
