/*
 * Runs the home screen: a navigation drawer, an auto-cycling image slider, a two-column sponsor
 * grid and four shortcut cards. onCreate starts an immediate in-app update check, shows one shared
 * loading dialog and queues two GET requests, one for slider images and one for sponsor logos.
 * Each reply fills its own list and attaches its adapter. The cards and drawer items open other
 * screens through explicit intents. Request code 530 links the update flow to onActivityResult,
 * which restarts the check when that flow ends as cancelled.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import app.model.Caption;
import app.model.Label;
import app.net.SliderRequest;
import app.net.SponsorRequest;
import app.storage.VolleyManager;
import app.ui.list.SliderAdapter;
import app.ui.list.SponsorListAdapter;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.victor.missionshakti.R;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public SliderView imageSlider;
    /**
     * The slider request's success handler fills this list. sliderAdapter is created over it
     * before the request is queued and is attached to the slider only after parsing.
     */
    public List<Caption> sliderItems;
    public SliderAdapter sliderAdapter;
    /**
     * The sponsor request's success handler fills this list before the sponsor adapter is created.
     */
    public List<Label> sponsors;
    /**
     * One dialog covers both requests. Whichever reply or error arrives first dismisses it, so it
     * can close while the other request is still pending.
     */
    public ProgressDialog progressDialog;
    public CardView routeCard,attractionCard,eventCard,supportCard;
    public RecyclerView sponsorRecyclerView;
    public InAppUpdateManager updateManager;
    public GridLayoutManager layoutManager;
    public SponsorListAdapter sponsorAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // handle if update flow failed!
        if (requestCode == 530 && resultCode == RESULT_CANCELED){
            // 530 is the request code given to the update manager's builder in onCreate, so this
            // branch handles only that flow. If the result is RESULT_CANCELED, the update check
            // runs again.
            updateManager.checkForAppUpdate();
            Log.d("MainActivity", "Update flow failed! Result code: " + resultCode);
             }

        // The superclass call runs for every result, whether or not it matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it leave
        // the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Built with request code 530, which onActivityResult matches, and set to immediate update
        // mode. The check starts at once, before the rest of the screen is wired up.
        updateManager = InAppUpdateManager.Builder(this, 530).resumeUpdates(true).mode(Constants.UpdateMode.IMMEDIATE);
         // Start update flow
        updateManager.checkForAppUpdate();

        progressDialog = new ProgressDialog(this);
        // Taps outside the dialog do not dismiss it. The back key still can, because the dialog
        // stays cancelable.
        progressDialog.setCanceledOnTouchOutside(false);

        routeCard = findViewById(R.id.route);
        attractionCard = findViewById(R.id.attraction);
        eventCard = findViewById(R.id.event);
        supportCard = findViewById(R.id.support);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon. Adding it as a drawer
        // listener keeps the icon in step as the drawer opens and closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        imageSlider = findViewById(R.id.imageSlider);
        sponsorRecyclerView = (RecyclerView) findViewById(R.id.sponser);
        // Tells the RecyclerView that its own size does not change with its content, so item
        // changes do not trigger a relayout of the view itself.
        sponsorRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(MainActivity.this,2);
        sponsorRecyclerView.setLayoutManager(layoutManager);
        sponsors =new ArrayList<>();
        sliderItems = new ArrayList<>();
        sliderAdapter = new SliderAdapter(getApplicationContext(), sliderItems);


        progressDialog.setMessage("Loading . . .");
        progressDialog.show();

        //Creating a string request
        Request<String> stringRequest = new SliderRequest(this, Request.Method.GET, "http://203.0.113.22/missionshakti/api/v1/gallery",

                response -> {
                        // Volley runs this on the main thread when the gallery reply arrives. It
                        // dismisses the shared dialog first.
                        progressDialog.dismiss();
                        try {
                            // Reads the same images format that GalleryActivity reads, but keeps
                            // only each element's image string, stored as a Caption. A
                            // JSONException stops parsing at the bad element and keeps the
                            // captions already added.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray images = jsonObject.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject imaages = images.getJSONObject(i);
                                Caption caption = new Caption();
                                caption.imageUrl = imaages.getString("image");
                                sliderItems.add( caption);
                            }
                            Log.d("MainActivity", "setSliderViews: "+ jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The slider is set up even after a parse error, using whatever captions
                        // were read. It then cycles automatically with a 4-second delay.
                        imageSlider.setSliderAdapter(sliderAdapter);
                        imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM);
                        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        imageSlider.setAutoCycleDirection(2);
                        imageSlider.setIndicatorSelectedColor(Color.WHITE);
                        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                        imageSlider.setScrollTimeInSec(4); //set scroll delay in seconds
                        imageSlider.startAutoCycle();
                }, error -> {
                    progressDialog.dismiss();
                    // networkResponse is null when no HTTP reply came back, for example on a
                    // timeout or with no connection. The body is logged only when the server
                    // answered. The toast shows in every failure case.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.data;
                        if (data != null) {
                            Log.d("error", new VolleyError(new String(data)).toString());
                        }
                    }
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }

        );
        // Neither home request is retried, so each is sent only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleyManager.getInstance(this).addToRequestQueue(stringRequest);

        //Creating a string request
        Request<String> request = new SponsorRequest(this, Request.Method.GET, "http://203.0.113.22/missionshakti/api/v1/sponser",

                response -> {
                        progressDialog.dismiss();
                        try {
                            // The sponsor reply has the same images-array layout. Each image
                            // string becomes a Label, and a parse error keeps the labels read
                            // before it.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray images = jsonObject.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject imaages = images.getJSONObject(i);
                                Label sponsor= new Label(imaages.getString("image"));
                                sponsors.add(sponsor);
                            }
                            Log.d("MainActivity", "setSliderViews: "+ jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // sponsorAdapter is created only here, so it stays null until the sponsor
                        // reply arrives. It is never set on the error path.
                        sponsorAdapter = new SponsorListAdapter(sponsors,MainActivity.this);
                        sponsorRecyclerView.setAdapter(sponsorAdapter);

                }, error -> {
                    // Same handling as the slider's error path: dismiss the dialog, log the body
                    // if the server replied, then show a toast.
                    progressDialog.dismiss();
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.data;
                        if (data != null) {
                            Log.d("error", new VolleyError(new String(data)).toString());
                        }
                    }
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }

        );
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleyManager.getInstance(this).addToRequestQueue(request);



        // Each card calls a static open helper with this activity, which then calls the matching
        // start method. The route card opens MapsActivity, the attraction card
        // NotificationActivity, the event card EventsActivity and the support card
        // ContactActivity.
        routeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openMaps(MainActivity.this);
            }
        });

        attractionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openNotifications(MainActivity.this);
            }
        });

        eventCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openEvents(MainActivity.this);
            }
        });

        supportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openContact(MainActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared loading dialog if the activity is destroyed while a request is
        // still pending.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * The static helpers only forward to an instance method of the activity passed in. That
     * activity must be non-null.
     */
    public static void openMaps(MainActivity mainActivity) {
        mainActivity.startMapsActivity();
    }

    public static void openNotifications(MainActivity mainActivity) {
        mainActivity.startNotificationActivity();
    }

    public static void openEvents(MainActivity mainActivity) {
        mainActivity.startEventsActivity();
    }

    public static void openContact(MainActivity mainActivity) {
        mainActivity.startContactActivity();
    }

    /**
     * Each start method launches its screen with an explicit intent on top of this one, so
     * pressing back returns to the home screen.
     */
    public final void startNotificationActivity() {
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivity(intent);
    }

    public final void startEventsActivity() {
        Intent intent = new Intent(this, EventsActivity.class);
        startActivity(intent);
    }

    public final void startMapsActivity() {
        Intent intent = new Intent(this, MapsActivity.class);
        startActivity(intent);
    }

    public final void startContactActivity() {
        Intent intent = new Intent(this, ContactActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_about) {
            Intent aboutIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.nav_gallery) {
            Intent aboutIntent = new Intent(this, GalleryActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.nav_route) {
            Intent aboutIntent = new Intent(this, MapsActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.nav_event) {
            Intent aboutIntent = new Intent(this, EventsActivity.class);
            startActivity(aboutIntent);
        }else if (id == R.id.nav_news) {
            Intent aboutIntent = new Intent(this, NotificationActivity.class);
            startActivity(aboutIntent);
        }else if (id == R.id.nav_help) {
            Intent aboutIntent = new Intent(this, ContactActivity.class);
            startActivity(aboutIntent);
        } else if (id==R.id.nav_layout)
        {
            Intent aboutIntent = new Intent(this, RevenueActivity.class);
            startActivity(aboutIntent);
        }else if (id==R.id.nav_media)
        {
            Intent aboutIntent = new Intent(this, MediaActivity.class);
            startActivity(aboutIntent);
        }
        else if (id==R.id.nav_video)
        {
            Intent aboutIntent = new Intent(this, VideoActivity.class);
            startActivity(aboutIntent);
        }
        else if (id==R.id.nav_inivitation)
        {
            Intent aboutIntent = new Intent(this, InvitationActivity.class);
            startActivity(aboutIntent);
        }
        else if (id== R.id.nav_feedback)
        {
            Intent aboutIntent = new Intent(this, FeedbackActivity.class);
            startActivity(aboutIntent);
        }
        else if (id == R.id.nav_rate)
        {
            // Opens this app's own store listing through a market: URI. If no installed app
            // handles that scheme, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.victor.missionshakti")));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after every selection. Returning true shows the tapped item as
        // selected in the drawer.
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
