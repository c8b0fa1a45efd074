/*
 * Fetches a JSON list of images and shows them in a two-column grid. mediaList is created once and
 * handed to the GalleryAdapter before the request, so the success listener only refills that list
 * and then attaches the layout manager, adapter and touch listener. Failures dismiss the progress
 * dialog and show a toast.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.MediaItemClickListener;

import app.model.SliderImage;
import app.storage.VolleyManager;
import app.ui.list.GalleryAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.victor.missionshakti.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaActivity extends AppCompatActivity {

    /**
     * Uses MainActivity's simple name, so log lines from this screen appear under that tag.
     */
    private String tag = MainActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    /**
     * The same list object the adapter was built with, so items added here show once the adapter
     * is attached.
     */
    public ArrayList<SliderImage> mediaList;
    private GalleryAdapter adapter;
    private RecyclerView galleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        galleryList = findViewById(R.id.gallerylist);
        progressDialog = new ProgressDialog(this);
        mediaList = new ArrayList<>();
        adapter = new GalleryAdapter(getApplicationContext(), mediaList);

        String galleryUrl = "http://203.0.113.10/app/api/v1/media";
        progressDialog.setMessage("Downloading json...");
        progressDialog.show();

        Request<String> request = new StringRequest(Request.Method.GET, galleryUrl,
                (response) -> {
                    progressDialog.dismiss();
                    // Cleared before refilling, so a repeated response does not duplicate items.
                    mediaList.clear();

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("images");
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);
                            SliderImage image = new SliderImage();
                            image.setTitle(obj.getString("title"));
                            // The "thumb" value is stored through setDescription.
                            image.setDescription(obj.getString("thumb"));
                            image.setImgUrl(obj.getString("image"));
                            mediaList.add(image);
                        }

                        Log.d(tag, "galleyimages: "+mediaList);
                    } catch (JSONException e) {
                        // On a parse error the images added so far stay in mediaList, and the grid
                        // below is still set up with them.
                        e.printStackTrace();
                    }

                    RecyclerView.LayoutManager layoutManager;
                    // Two columns per row.
                    layoutManager = new GridLayoutManager(getApplicationContext(), 2);
                    galleryList.setLayoutManager(layoutManager);
                    galleryList.setItemAnimator(new DefaultItemAnimator());
                    galleryList.setAdapter(adapter);

                    // Taps on grid cells go to a MediaItemClickListener, which is given this
                    // activity.
                    galleryList.addOnItemTouchListener(
                            new GalleryAdapter.GalleryTouchListener(getApplicationContext(),
                                    galleryList, new MediaItemClickListener(MediaActivity.this))
                    );
                },
                (error) -> {
                    progressDialog.dismiss();
                    NetworkResponse response = error.networkResponse;
                    if (response != null && response.data != null) {
                        String json = new String(error.networkResponse.data);
                        Log.d("error", new VolleyError(json).toString());
                    }
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                });
        // 60000 ms timeout (60 seconds), zero retries, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        VolleyManager.getInstance(this).addToRequestQueue(request);
    }

}
