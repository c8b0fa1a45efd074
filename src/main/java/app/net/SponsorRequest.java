/*
 * Wraps a Volley StringRequest for the main screen's sponsor data. The MainActivity argument is
 * taken but never stored, and the method, URL and both listeners go straight to the superclass.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class SponsorRequest extends StringRequest {
    public SponsorRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> sliderResponse, Response.ErrorListener sliderErrorListener) {
        super(method, url, sliderResponse, sliderErrorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new empty map on each call, so the request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
