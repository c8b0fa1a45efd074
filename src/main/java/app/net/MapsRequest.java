/*
 * Wraps a Volley StringRequest for the map data. The activity argument is taken but never stored,
 * and the method, URL and both listeners go straight to the superclass.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.activity.MapsActivity;

import java.util.HashMap;
import java.util.Map;

public class MapsRequest extends StringRequest {
    public MapsRequest(MapsActivity activity, int method, String url, Response.Listener<String> mapsResponseListener, Response.ErrorListener mapsErrorListener) {
        super(method, url, mapsResponseListener, mapsErrorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new empty map on each call, so the request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
