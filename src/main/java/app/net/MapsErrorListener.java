/*
 * Handles a failed map data request. It closes the progress dialog, logs the response body when
 * the server sent one, and shows the Volley error text in a short toast.
 */
package app.net;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.victor.missionshakti.activity.MapsActivity;

public class MapsErrorListener implements Response.ErrorListener {

    public final MapsActivity activity;

    public MapsErrorListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        // Every failure toasts, a lost connection too. The body goes only to the log, not the
        // toast.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are wrapped in a VolleyError only to format the log line below.
            VolleyError e = new VolleyError(new String(error.networkResponse.data));
            Log.d("error", e.toString());
        }
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
