/*
 * Handles a successful notifications response. It closes the progress dialog, parses the body as
 * JSON and passes the "notifications" array to the activity's loadNotifications.
 */
package app.net;

import android.util.Log;

import com.android.volley.Response;
import com.victor.missionshakti.activity.NotificationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationResponseListener implements Response.Listener<String> {

    public final NotificationActivity activity;

    public NotificationResponseListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the body is malformed.
        activity.progressDialog.dismiss();
        try {
            JSONObject responseJsonObject = new JSONObject(response);
            Log.d("NotificationActivity", "onResponse: " + responseJsonObject);

            //Get the array variable values
            JSONArray notificationsArray = responseJsonObject.getJSONArray("notifications");

            //Load the array variable values
            activity.loadNotifications(notificationsArray);

        } catch (JSONException e) {
            // If the body is not JSON, or has no "notifications" key, only a stack trace is
            // printed and loadNotifications is skipped.
            e.printStackTrace();
        }
    }
}
