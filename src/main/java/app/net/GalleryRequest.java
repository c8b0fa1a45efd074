/*
 * Wraps a Volley StringRequest for the gallery feed. The activity argument is taken but never
 * stored, and the method, URL and both listeners go straight to the superclass.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.activity.GalleryActivity;

import java.util.HashMap;
import java.util.Map;

public class GalleryRequest extends StringRequest {
    public GalleryRequest(GalleryActivity activity, int method, String url, Response.Listener<String> galleriesFromServer, Response.ErrorListener requestError) {
        super(method, url, galleriesFromServer, requestError);
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new empty map on each call, so the request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
