/*
 * Fetches a gallery listing from a remote API and shows it as a two-column grid. onCreate shows a
 * loading dialog and queues one GET request. The success lambda parses the images array into
 * SliderImage entries in the images list, then sets up the RecyclerView with the adapter built
 * over that list and adds a touch listener that sends taps to GalleryItemClickListener. The error
 * lambda logs any response body and shows the error as a toast.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.model.SliderImage;
import app.net.GalleryItemClickListener;
import app.net.GalleryRequest;
import app.storage.VolleyManager;
import app.ui.list.GalleryAdapter;

import com.victor.missionshakti.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    public ArrayList<SliderImage> images;
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * The log tag comes from MainActivity's class name, so this screen's log lines appear under
     * that tag.
     */
    public String tag= MainActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView=(RecyclerView)findViewById(R.id.gallerylist);
        progressDialog=new ProgressDialog(this);
        images=new ArrayList<>();
        // The adapter is built once here over the still-empty images list. The success handler
        // fills that list and only then attaches the adapter.
        adapter = new GalleryAdapter(getApplicationContext(), images);


        progressDialog.setMessage("Downloading json...");
        progressDialog.show();

        Request<String> request = new GalleryRequest(this, Request.Method.GET, "http://203.0.113.22/missionshakti/api/v1/gallery",

                response -> {
                        progressDialog.dismiss();
                        // Clearing first means the list holds only the entries from this reply.
                        images.clear();
                        try {

                            // Expects an object with an images array whose elements carry title,
                            // thumb and image; the thumb value is stored in description. The try
                            // covers the whole loop, so a JSONException stops parsing at the bad
                            // element and keeps the earlier entries. For example, with three
                            // images and a broken second one, only the first is shown. A malformed
                            // top level leaves the list empty.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray imagearray =jsonObject.getJSONArray("images");
                            for (int i = 0; i < imagearray.length(); i++)
                            {
                                JSONObject imagelist =imagearray.getJSONObject(i);
                                SliderImage sliderImage=new SliderImage();
                                sliderImage.title = imagelist.getString("title");
                                sliderImage.description = imagelist.getString("thumb");
                                sliderImage.imageUrl = imagelist.getString("image");
                                images.add(sliderImage);
                            }
                            Log.d(tag, "galleyimages: " +images);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The grid setup runs even after a parse error, so it shows whatever was
                        // read, laid out as two cells per row.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                        recyclerView.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(
                                getApplicationContext(), recyclerView, new GalleryItemClickListener(GalleryActivity.this)));
                }, error -> {
                    progressDialog.dismiss();
                    // networkResponse is null when no HTTP reply came back, for example on a
                    // timeout or with no connection. The body is logged only when the server
                    // actually answered.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.data;
                        if (data != null) {
                            // The body bytes are decoded with the platform default charset and
                            // wrapped in a VolleyError only to format the log line.
                            Log.d("error", new VolleyError(new String(data)).toString());
                        }
                    }
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }


        );
        // One attempt with a 60 s timeout and no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        VolleyManager.getInstance(this).addToRequestQueue(request);

    }
}
