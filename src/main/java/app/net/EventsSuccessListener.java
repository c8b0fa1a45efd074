/*
 * Handles a successful events response: it closes the activity's progress dialog, parses the body
 * as JSON and passes the "events" array to the activity's loadEvents.
 */
package app.net;

import android.util.Log;

import com.android.volley.Response;
import com.victor.missionshakti.activity.EventsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsSuccessListener implements Response.Listener<String> {

    public final EventsActivity activity;

    public EventsSuccessListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the body is not valid
        // JSON.
        activity.progressDialog.dismiss();
        try {
            JSONObject responseJsonObject = new JSONObject(response);
            Log.d("EventsActivity", "onResponse: " + responseJsonObject);

            //Get the array variable values
            JSONArray eventsArray = responseJsonObject.getJSONArray("events");

            //Load the array variable values
            activity.loadEvents(eventsArray);

        } catch (JSONException e) {
            // If the body is malformed or has no "events" key, only a stack trace is printed and
            // loadEvents is not called.
            e.printStackTrace();
        }
    }
}
