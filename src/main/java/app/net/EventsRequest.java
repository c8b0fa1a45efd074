/*
 * Wraps a Volley StringRequest for the events feed. The activity argument is taken but never
 * stored, and the method, URL and both listeners go straight to the superclass.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.activity.EventsActivity;

import java.util.HashMap;
import java.util.Map;

public class EventsRequest extends StringRequest {

    public EventsRequest(EventsActivity activity, int method, String url, Response.Listener<String> eventsSuccessListener, Response.ErrorListener eventsErrorListener) {
        super(method, url, eventsSuccessListener, eventsErrorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new empty map on each call, so the request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
