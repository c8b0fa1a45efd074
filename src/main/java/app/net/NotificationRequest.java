/*
 * Wraps a Volley StringRequest for the notifications feed. The activity argument is taken but
 * never stored, and the method, URL and both listeners go straight to the superclass, unchanged.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.activity.NotificationActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationRequest extends StringRequest {

    public NotificationRequest(NotificationActivity activity, int method, String url, Response.Listener<String> notificationResponseListener, Response.ErrorListener notificationErrorListener) {
        super(method, url, notificationResponseListener, notificationErrorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new empty map on each call, so the request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
