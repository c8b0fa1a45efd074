/*
 * Lists events fetched from a remote API in a ListView. onCreate shows a modal loading dialog and
 * queues a GET request on the shared Volley queue; the success and error listeners are both given
 * this activity. loadEvents turns a JSON array of event objects into SliderItem rows and attaches
 * a new EventListAdapter over them.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.net.EventsErrorListener;
import app.net.EventsRequest;
import app.net.EventsSuccessListener;
import app.model.SliderItem;
import app.storage.VolleyManager;
import app.ui.list.EventListAdapter;

import com.victor.missionshakti.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    /**
     * loadEvents fills this list by appending to it and never clears it first.
     */
    public ArrayList<SliderItem> events = new ArrayList<>();
    private static ArrayList<SliderItem> dateArray =new ArrayList<>();
    public EventListAdapter adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        listView = findViewById(R.id.eventList);

        progressDialog.setMessage("Loading . . .");
        progressDialog.show();

        //Creating a string request
        EventsRequest stringRequest = new EventsRequest(this, Request.Method.GET, "http://203.0.113.22/missionshakti/api/v1/event",
                new EventsSuccessListener(this), new  EventsErrorListener(this));
        // With zero retries, a failed GET reaches the error listener once and is not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleyManager.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Each element must be an object with fields name, event_by, event_date and event_time, passed
     * to SliderItem in that order. A JSONException is caught for each element separately, so a bad
     * entry is skipped and the loop goes on. For example, three elements with a broken middle one
     * give two rows. An empty array gives an empty list, but the adapter is still set.
     */
    public final void loadEvents(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {

                JSONObject json = array.getJSONObject(i);
                Log.d("EventsActivity", "getLocations: " + json);
                events.add(new SliderItem(json.getString("name"), json.getString("event_by"), json.getString("event_date"), json.getString("event_time")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built over the same events list on every call and replaces the one the
        // ListView had.
        adapter = new EventListAdapter(this, events);
        listView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if the activity is destroyed while it is still showing.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
