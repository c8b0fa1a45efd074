/*
 * Shows one stall's details and its position on a map. onCreate picks the Location from
 * LocationListAdapter.filteredItems by the "position" extra, then fills the text panels, the photo
 * and the directions button. onMapReady later centres the map on that location, redraws the
 * boundary polygons from the "boundaries" JSON string passed by MapsActivity, and adds a marker.
 * onMapReady therefore depends on onCreate having already set location.
 */
package com.victor.missionshakti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.model.Location;
import app.ui.list.LocationListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.victor.missionshakti.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap map;
    private Location location;
    /**
     * Raw JSON array string of boundaries, parsed again in onMapReady.
     */
    private String boundaries;
    private TextView descriptionText;
    private TextView locationNameText;
    private TextView detailsText;
    private TextView phoneText;
    private TextView productNameText;
    private TextView stallNoText;
    private Button directionButton;
    private LinearLayout contactPanel, productPanel, photoPanel;

    private ImageView storeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        descriptionText = findViewById(R.id.descriptiontext);
        locationNameText = findViewById(R.id.locationname);
        stallNoText = findViewById(R.id.stallno);
        detailsText = findViewById(R.id.cdetails);
        phoneText = findViewById(R.id.phone);
        productNameText = findViewById(R.id.productname);
        // The directions button sits inside the toolbar layout, so it is looked up from the
        // toolbar.
        directionButton = toolbar.findViewById(R.id.direction);

        storeImage = findViewById(R.id.storeimage);

        contactPanel = findViewById(R.id.contactpanel);
        productPanel = findViewById(R.id.productpanel);
        photoPanel = findViewById(R.id.photopanel);

        Intent intent = getIntent();
        int position = intent.getExtras().getInt("position");
        boundaries = intent.getStringExtra("boundaries");

        // position is the row the user tapped in MapsActivity; it indexes the adapter's static
        // filtered list, so that list must still hold the same items in the same order.
        location = LocationListAdapter.filteredItems.get(position);
        Log.d("SingleMapActivity", "products: "+location.toString());

        // Example: description "Handloom", quantity "10", category "Craft" and block "A" give four
        // lines: Handloom, Quantity: 10, Category: Craft, Block: A.
        descriptionText.setText(location.description + "\nQuantity: " + location.quantity + "\nCategory: " + location.category + "\nBlock: " + location.block);
        locationNameText.setText(location.name);
        stallNoText.setText("Stall No: " + location.stallNo);

        // Each optional panel is made visible only when its field is non-null and non-empty;
        // otherwise it keeps the visibility set in the layout.
        if (location.products != null && !location.products.isEmpty()){
            productPanel.setVisibility(View.VISIBLE);
            productNameText.setText(location.products);
        }

        if (location.phone != null && !location.phone.isEmpty()){
            contactPanel.setVisibility(View.VISIBLE);
            // The contact panel depends on phone alone, yet it also shows the owner name and
            // district.
            detailsText.setText(location.ownerName + "\n" + location.district);
            phoneText.setText(location.phone);
        }

        if (location.image!=null && !location.image.isEmpty()){
            photoPanel.setVisibility(View.VISIBLE);
            // Loads the stall photo, showing the no_image placeholder while it loads and a
            // cross-fade when it arrives.
            RequestBuilder<Drawable> thumbnail = Glide.with(getApplicationContext()).load(location.image);
            thumbnail.apply(new RequestOptions().placeholder(R.drawable.no_image));
            thumbnail.transition(DrawableTransitionOptions.withCrossFade());
            thumbnail.into(storeImage);
        }

        directionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Double lat = location.getLatitude();
                Double lng = location.getLongitude();
                // Opens whatever app handles the maps directions URL, with the stall as the
                // destination; e.g. lat 20.5 and lng 85.8 give daddr=20.5,85.8.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr="+lat+","+lng)
                ));
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(true);

        // Uses the location set in onCreate, so this callback must arrive after onCreate has set
        // it.
        String locationName = location.name;
        Double lat = location.latitude;
        Double lng = location.longitude;
        LatLng stallPosition = new LatLng(lat, lng);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(stallPosition, 18));

        try {
            // Same polygon drawing as in MapsActivity: each coordinate string is "lat,lng" and
            // each colour goes through Color.parseColor. A JSONException stops the drawing of the
            // remaining boundaries.
            JSONArray array  = new JSONArray(boundaries);
            for (int i =0; i<array.length(); i++){
                JSONObject boundary = array.getJSONObject(i);
                String name = boundary.getString("name");
                String color = boundary.getString("color");

                JSONArray coordinates = boundary.getJSONArray("coordinates");
                List<LatLng> polyLine = new ArrayList<>();
                for (int k=0; k<coordinates.length(); k++){
                    String[] latlng = ((String)coordinates.get(k)).split(",");
                    Double latBound = Double.valueOf(latlng[0]);
                    Double lngBound = Double.valueOf(latlng[1]);
                    polyLine.add(new LatLng(latBound, lngBound));
                }
                PolygonOptions polylineOptions = new PolygonOptions();
                for (LatLng point : polyLine) {
                    polylineOptions.add(point);
                }
                // red outline, 2px wide, filled with the boundary colour
                polylineOptions.strokeColor(Color.RED);
                polylineOptions.strokeWidth(2.0F);
                polylineOptions.fillColor(Color.parseColor(color));
                map.addPolygon(polylineOptions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // marker position, icon and title
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(stallPosition);
        // Default marker tinted with a hue of 30 degrees on the 0–360 colour wheel.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30f));
        markerOptions.title(locationName);

        map.addMarker(markerOptions);
    }
}
