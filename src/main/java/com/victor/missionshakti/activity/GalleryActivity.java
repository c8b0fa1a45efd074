package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.m;
import b.s.c.g;

import c.a.b.c_2;
import c.a.b.h;
import c.a.b.j;
import c.a.b.n.f;
import app.model.SliderImage;
import app.network.GalleryItemClickListener;
import app.network.GalleryRequest;
import app.storage.VolleyManager;
import app.ui.list.GalleryAdapter;

import com.victor.missionshakti.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends m {

    public ArrayList<SliderImage> images;
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public ProgressDialog progressDialog;
    public String tag= MainActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        m().c(true);

        recyclerView=(RecyclerView)findViewById(R.id.gallerylist);
        progressDialog=new ProgressDialog(this);
        images=new ArrayList<>();
        adapter = new GalleryAdapter(getApplicationContext(), images);


        progressDialog.setMessage("Downloading json...");
        progressDialog.show();

        h   request = new GalleryRequest(this, 0, "http://203.0.113.22/missionshakti/api/v1/gallery",

                (j.b_2<String>) response -> {
                        progressDialog.dismiss();
                        images.clear();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray imagearray =jsonObject.getJSONArray("images");
                            for (int i = 0; i < imagearray.length(); i++)
                            {
                                JSONObject imagelist =imagearray.getJSONObject(i);
                                SliderImage sliderImage=new SliderImage();
                                sliderImage.title = imagelist.getString("title");
                               imagelist.getString("thumb");
                                sliderImage.description = imagelist.getString("thumb");
                                sliderImage.imageUrl = imagelist.getString("image");
                                images.add(sliderImage);
                            }
                            Log.d(tag, "galleyimages: " +images);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new g());
                        recyclerView.setAdapter(adapter);
                        recyclerView.a(new GalleryAdapter.GalleryTouchListener(
                                getApplicationContext(), recyclerView, new GalleryItemClickListener(GalleryActivity.this)));
                }, error -> {
                    c.a.b.g networkResponse = error.b;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.a;
                        if (data != null) {
                            Log.d("error", new f(new String(data)).toString());
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


        );
        request.l = new c_2(60000, 0, 1.0f);
        VolleyManager.getInstance(this).addToRequestQueue(request);

    }
}
