/*
 * Loads notifications from a JSON endpoint into a ListView and opens NotificationDetailsActivity
 * for a tapped row. loadNotifications turns the response's "result" array into ImageInfo items and
 * also creates the adapter and the click handler. The details screen receives only the row
 * position and resolves it through NotificationListAdapter.items. A progress dialog covers the
 * request and is cancelled in onDestroy if still showing.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;

import app.model.ImageInfo;
import app.storage.VolleyManager;
import app.ui.list.NotificationListAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.victor.missionshakti.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    /**
     * loadNotifications only appends to this list; nothing here clears it, and one response
     * arrives per onCreate.
     */
    private ArrayList<ImageInfo> notifications = new ArrayList<>();
    private NotificationListAdapter adapter;
    public ProgressDialog progressDialog;
    private ListView notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        notificationList = findViewById(R.id.notificationList);

        String notificationUrl = "http://203.0.113.10/app/api/v1/notification";
        progressDialog.setMessage("Loading . . .");
        progressDialog.show();

        Request<String> request = new StringRequest(Request.Method.GET, notificationUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = new JSONArray();

                            // Without a "result" key no adapter is created and the list stays
                            // empty.
                            if (jsonObject.has("result")) {
                                jsonArray  = jsonObject.getJSONArray("result");
                                loadNotifications(jsonArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try, so the dialog closes even when the JSON is
                        // malformed.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            String json = new String(error.networkResponse.data);
                            Log.d("error", new VolleyError(json).toString());
                        }
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Zero retries, so the request is attempted once.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleyManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Turns each array entry into an ImageInfo from its title, date, description and url, keeping
     * the array order. An entry missing any of these keys is logged and skipped.
     */
    public void loadNotifications(JSONArray array){
        for (int i=0; i<array.length(); i++){
            try {
                JSONObject json = array.getJSONObject(i);
                notifications.add(new ImageInfo(
                        json.getString("title"),
                        json.getString("date"),
                        json.getString("description"),
                        json.getString("url")
                ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter = new NotificationListAdapter(this, notifications);
        notificationList.setAdapter(adapter);
        // The ListView itself is offered focus before any of its row views.
        notificationList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        notificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d("NotificationActivity", "onItemClick: "+ position);
                Intent intent = new Intent(getApplicationContext(), NotificationDetailsActivity.class);
                // Only the position travels; NotificationDetailsActivity reads
                // NotificationListAdapter.items at that index, so it depends on that list matching
                // the rows shown.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the dialog from outliving the activity when the screen closes mid-request.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }
}
