/*
 * Shows a map of stalls. Once the map is ready it fetches one JSON document, draws each entry of
 * its "demarcation" array as a filled polygon, and turns its "result" array into a searchable list
 * of locations plus a category spinner. The list, search box and spinner are wired only after that
 * response arrives, so the spinner and search callbacks expect locationAdapter to exist already.
 * Tapping a row opens SingleMapActivity with the raw boundary JSON and the tapped position, which
 * that screen resolves against the list adapter's filtered items.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.model.Location;
import app.storage.VolleyManager;
import app.ui.list.LocationListAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.victor.missionshakti.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, SearchView.OnQueryTextListener,
        android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Null until onMapReady runs; getMap hands out this same reference.
     */
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * Created in onCreate, shown while the map request runs and dismissed in both the success and
     * the error listener.
     */
    public ProgressDialog progressDialog;
    private static ArrayList<String> categoryItems = new ArrayList<>();
    private static ArrayList<Location> locations = new ArrayList<>();
    private LocationListAdapter locationAdapter;
    private Spinner categorySpinner;
    private ListView locationList;
    private SearchView searchView;
    /**
     * Replaced by the response's "demarcation" array and forwarded as a string to
     * SingleMapActivity; stays an empty array when the response has no such key.
     */
    public JSONArray boundaries = new JSONArray();

    /**
     * Static accessor for reaching the activity's map from elsewhere; it returns null if called
     * before onMapReady.
     */
    public static GoogleMap getMap(MapsActivity activity) {
        return activity.map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, which is where the network fetch starts, so
        // nothing is loaded until the map exists.
        mapFragment.getMapAsync(this);

        categorySpinner = findViewById(R.id.category);

        locationList = findViewById(R.id.LocationList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the dialog from outliving the activity when the request is still
        // pending at destroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Filters by the selected category text; position 0 is the "Select Category" placeholder,
        // whose text goes to the filter like any other. This needs locationAdapter, which
        // loadLocations creates before loadCategories attaches this listener.
        locationAdapter.getFilter().filter(categorySpinner.getSelectedItem().toString(), new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
            }
        });
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(true);

        // Initial camera target at zoom 18, set before any data loads; the centre values are fixed
        // in code.
        LatLng centre = new LatLng(20.278056891285903, 85.83893907223478);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 18));
        progressDialog.setMessage("Loading . . .");
        progressDialog.show();
        String url = "http://203.0.113.10/app/api/v1/map";
        Request<String> request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = new JSONArray();

                    // Boundaries are optional; without the key no polygons are drawn and
                    // boundaries keeps its previous value.
                    if (jsonObject.has("demarcation")) {
                        boundaries = jsonObject.getJSONArray("demarcation");
                        Log.d("MapsActivity", "boundaries: " + boundaries.toString());

                        for (int i = 0; i < boundaries.length(); i++) {
                            JSONObject boundary = boundaries.getJSONObject(i);
                            String name = boundary.getString("name");
                            String color = boundary.getString("color");

                            JSONArray coordinates = boundary.getJSONArray("coordinates");
                            List<LatLng> polyLine = new ArrayList<>();
                            for (int k = 0; k < coordinates.length(); k++) {
                                // Each coordinate is a "lat,lng" string, e.g. "20.5,85.8" gives
                                // LatLng(20.5, 85.8); a value with no comma or a non-numeric part
                                // throws a runtime exception, which the JSONException handler
                                // below does not catch.
                                String[] latlng = ((String) coordinates.get(k)).split(",");
                                Double lat = Double.valueOf(latlng[0]);
                                Double lng = Double.valueOf(latlng[1]);
                                polyLine.add(new LatLng(lat, lng));
                            }
                            PolygonOptions polylineOptions = new PolygonOptions();
                            for (LatLng point : polyLine) {
                                polylineOptions.add(point);
                            }
                            // red outline, 2px wide, filled with the boundary colour
                            polylineOptions.strokeColor(Color.RED);
                            polylineOptions.strokeWidth(2.0F);
                            // color must be a form Color.parseColor accepts, such as "#RRGGBB" or
                            // "#AARRGGBB"; anything else throws IllegalArgumentException.
                            polylineOptions.fillColor(Color.parseColor(color));
                            map.addPolygon(polylineOptions);
                        }
                    }

                    // Parsed after the boundaries, so a JSONException in any boundary also skips
                    // the list and the spinner.
                    if (jsonObject.has("result")) {
                        jsonArray = jsonObject.getJSONArray("result");
                        // loadLocations must run before loadCategories, because it creates
                        // locationAdapter, which the spinner listener attached in loadCategories
                        // uses.
                        loadLocations(jsonArray);
                        loadCategories(jsonArray);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog closes even when parsing fails.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                NetworkResponse response = error.networkResponse;
                // networkResponse is null for failures with no HTTP reply, such as a timeout or no
                // connection, so the body is logged only when one exists.
                if (response != null && response.data != null) {
                    String json = new String(error.networkResponse.data);
                    Log.d("error", new VolleyError(json).toString());
                }
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Zero retries with a backoff multiplier of 1, so the request is attempted once.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleyManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Builds Location objects from the "result" array. An entry that is missing any required key,
     * or has a non-numeric latitude or longitude, is logged and skipped while the rest still load.
     * It then creates the adapter, the search listener and the row click handler, so search does
     * nothing before the first response.
     */
    public void loadLocations(JSONArray array) {
        ArrayList<Location> locationItems = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                Log.d("MapsActivity", "getLocations: " + json);
                locationItems.add(new Location(
                        json.getString("name"),
                        json.getString("stall_no"),
                        json.getString("description"),
                        json.getString("category"),
                        json.getString("block"),
                        json.getString("district"),
                        json.getString("quantity"),
                        json.getString("no_of_stall"),
                        json.getString("wshg_club"),
                        json.getDouble("latitude"),
                        json.getDouble("longitude"),
                        json.getString("image"),
                        json.getString("thumb"),
                        json.getString("phone"),
                        json.getString("owner_name"),
                        json.getString("products")
                ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        locationAdapter = new LocationListAdapter(MapsActivity.this, locationItems);
        locationList.setAdapter(locationAdapter);

        searchView = findViewById(R.id.search);
        searchView.setOnQueryTextListener(this);

        // position is the row index in the list as currently shown; SingleMapActivity looks it up
        // in LocationListAdapter.filteredItems, so the two must stay in step.
        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SingleMapActivity.class);
                intent.putExtra("boundaries", boundaries.toString());
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });

    }

    /**
     * Fills the spinner with a "Select Category" placeholder followed by each distinct category in
     * first-seen order. For example, the categories Food, Craft, Food give [Select Category, Food,
     * Craft]. The contains check is a linear scan per entry.
     */
    public void loadCategories(JSONArray array) {
        // A local list that shadows the static field of the same name, which stays untouched.
        ArrayList<String> categoryItems = new ArrayList<>();
        categoryItems.add(0, "Select Category");
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                String category = json.getString("category");
                if (!categoryItems.contains(category)) {
                    categoryItems.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, categoryItems);
        categorySpinner.setAdapter(dataAdapter);
        categorySpinner.setSelection(0);
        categorySpinner.setOnItemSelectedListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering happens only on submit; returning true marks the query as handled, so
        // SearchView takes no further action on it.
        locationAdapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling, so typing alone
        // does not refilter the list.
        return false;
    }
}
