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

import b.b.k.c_2;
import b.b.k.m;
import b.b.m.a.d_2;

import c.a.b.h;
import c.a.b.j;
import c.e.a.g;
import app.model.Caption;
import app.model.Label;
import app.network.SliderRequest;
import app.network.SponsorRequest;
import app.storage.VolleyManager;
import app.ui.list.SliderAdapter;
import app.ui.list.SponsorListAdapter;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.victor.missionshakti.R;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends m implements NavigationView.b_2 {

    public SliderView imageSlider;
    public List<Caption> sliderItems;
    public SliderAdapter sliderAdapter;
    public List<Label> sponsors;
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
            updateManager.a();
            Log.d("MainActivity", "Update flow failed! Result code: " + resultCode);
             }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.e(Gravity.START)) {
            drawer.a(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        if (InAppUpdateManager.l == null) {
            InAppUpdateManager.l = new InAppUpdateManager(this, 530);
        }
        updateManager = InAppUpdateManager.l.b(true).a(d.a.a.a.a.a_2.IMMEDIATE);
         // Start update flow
        updateManager.a();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        routeCard = findViewById(R.id.route);
        attractionCard = findViewById(R.id.attraction);
        eventCard = findViewById(R.id.event);
        supportCard = findViewById(R.id.support);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        c_2 toggle = new c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        // sync the toggle indicator with the current drawer state
        if (toggle.b.e(Gravity.START)) {
            toggle.a(1.0f);
        } else {
            toggle.a(0.0f);
        }
        if (toggle.e) {
            d_2 slider = toggle.c;
            int contentDescription = toggle.b.e(Gravity.START) ? toggle.g : toggle.f;
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(slider, contentDescription);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        imageSlider = findViewById(R.id.imageSlider);
        sponsorRecyclerView = (RecyclerView) findViewById(R.id.sponser);
        sponsorRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(MainActivity.this,2);
        sponsorRecyclerView.setLayoutManager(layoutManager);
        sponsors =new ArrayList<>();
        sliderItems = new ArrayList<>();
        sliderAdapter = new SliderAdapter(getApplicationContext(), sliderItems);


        progressDialog.setMessage("Loading . . .");
        progressDialog.show();

        //Creating a string request
        h  stringRequest = new SliderRequest(this, 0, "http://203.0.113.22/missionshakti/api/v1/gallery",

                (j.b_2<String>) response -> {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray images = jsonObject.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject imaages = images.getJSONObject(i);
                                Caption caption = new Caption();
                                caption.text = imaages.getString("image");
                                sliderItems.add( caption);
                            }
                            Log.d("MainActivity", "setSliderViews: "+ jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        imageSlider.setSliderAdapter(sliderAdapter);
                        imageSlider.setIndicatorAnimation(c.e.a.b_2.WORM);
                        imageSlider.setSliderTransformAnimation(g.SIMPLETRANSFORMATION);
                        imageSlider.setAutoCycleDirection(2);
                        imageSlider.setIndicatorSelectedColor(Color.WHITE);
                        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                        imageSlider.setScrollTimeInSec(4); //set scroll delay in seconds
                        imageSlider.a();
                }, error -> {
                    c.a.b.g networkResponse = error.b;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.a;
                        if (data != null) {
                            Log.d("error", new c.a.b.n.f(new String(data)).toString());
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

        );
        stringRequest.l = new c.a.b.c_2(0, 0, 1.0f);
        VolleyManager.getInstance(this).addToRequestQueue(stringRequest);

        //Creating a string request
        h request = new SponsorRequest(this, 0, "http://203.0.113.22/missionshakti/api/v1/sponser",

                (j.b_2<String>) response -> {
                        progressDialog.dismiss();
                        try {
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
                        sponsorAdapter = new SponsorListAdapter(sponsors,MainActivity.this);
                        sponsorRecyclerView.setAdapter(sponsorAdapter);

                }, error -> {
                    c.a.b.g networkResponse = error.b;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.a;
                        if (data != null) {
                            Log.d("error", new c.a.b.n.f(new String(data)).toString());
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

        );
        request.l = new c.a.b.c_2(0, 0, 1.0f);
        VolleyManager.getInstance(this).addToRequestQueue(request);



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
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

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
    public boolean a(MenuItem item) {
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
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.victor.missionshakti")));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.a(Gravity.START);
        return true;
    }
}
