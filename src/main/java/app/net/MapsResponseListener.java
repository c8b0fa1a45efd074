/*
 * Turns the map endpoint's JSON reply into map content. It hands the "categories" and "locations"
 * arrays to the activity and stores "boundaries" on it. It then draws one filled polygon per
 * boundary and one marker per location. All steps run in order inside one try, so a JSONException
 * at any point stops the rest, and whatever was already drawn stays on the map.
 */
package app.net;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import com.android.volley.Response;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.victor.missionshakti.activity.MapsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsResponseListener implements Response.Listener<String> {

    public final MapsActivity activity;

    public MapsResponseListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it goes away even when parsing fails.
        activity.progressDialog.dismiss();
        try {

            JSONObject responseJsonObject = new JSONObject(response);
            Log.d("MapsActivity", "onResponse: " + responseJsonObject);

            //Get the array variable values
            JSONArray locationsArray = responseJsonObject.getJSONArray("locations");
            // If either the "locations" key or the "categories" key is missing, this throws before
            // either array is passed to the activity.
            JSONArray categoriesArray = responseJsonObject.getJSONArray("categories");

            //Load the categories and locations
            activity.loadCategories(categoriesArray);
            activity.loadLocations(locationsArray);

            //Get the boundaries variable values
            activity.boundaries = responseJsonObject.getJSONArray("boundaries");
            // The loop reads from the array stored on the activity, so the activity and the
            // drawing always see the same boundaries.
            for (int i = 0; i < activity.boundaries.length(); i++) {
                //Create JSONObject object to get data Step By Step...
                JSONObject jobject = activity.boundaries.getJSONObject(i);
                String name = jobject.getString("name");
                String color = jobject.getString("color");
                JSONArray coordinatesString = jobject.getJSONArray("coordinates");
                List<LatLng> coordinates = new ArrayList<>();

                Log.d("MapsActivity", "coordinates: " + coordinatesString);
                for (int j = 0; j < coordinatesString.length(); j++) {
                    // Each coordinate is a "lat,lng" string. For example, "20.3,85.8" splits into
                    // latitude 20.3 and longitude 85.8. A non-string entry throws
                    // ClassCastException, and a bad number throws NumberFormatException; the
                    // JSONException catch handles neither.
                    String[] res = ((String) coordinatesString.get(j)).split(",");
                    Double latCoordinates = Double.valueOf(res[0]);
                    Double longCoordinates = Double.valueOf(res[1]);
                    coordinates.add(new LatLng(latCoordinates, longCoordinates));
                }

                PolygonOptions polyline = new PolygonOptions();


                for (LatLng point : coordinates) {
                    polyline.add(point);
                }


                GoogleMap map = MapsActivity.getMap(activity);


                polyline.strokeColor(Color.RED);
                polyline.strokeWidth(2.0f);
                // The fill colour comes from the boundary's "color" string through
                // Color.parseColor, which accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                // throws IllegalArgumentException on anything else. The outline is always red and
                // 2 pixels wide.
                polyline.fillColor(Color.parseColor(color));
                map.addPolygon(polyline);

            }


            //Add a marker for each location

            for (int i = 0; i < locationsArray.length(); i++) {

                JSONObject jobject = locationsArray.getJSONObject(i);
                String name = jobject.getString("name");
                Double latitude = jobject.getDouble("latitude");
                Double longitude = jobject.getDouble("longitude");
                Log.d("MapsActivity", "latitude: " + latitude);

                LatLng LOCATION = new LatLng(latitude, longitude);
                GoogleMap map = MapsActivity.getMap(activity);
                MarkerOptions marker = new MarkerOptions();
                marker.position(LOCATION);
                // A hue of 30 on the default marker lies between red (0) and yellow (60), giving
                // every location pin the same orange tint.
                marker.icon(BitmapDescriptorFactory.defaultMarker(30.0f));
                marker.title(name);
                map.addMarker(marker);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
