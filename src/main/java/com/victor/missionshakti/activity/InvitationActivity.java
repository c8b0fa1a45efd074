/*
 * Shows a bundled card image in a zoomable PhotoView under a toolbar with an up arrow.
 */
package com.victor.missionshakti.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.victor.missionshakti.R;

public class InvitationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setImageResource(R.drawable.card);
        // Raises the zoom limit to ten times the image's base scale.
        photoView.setMaximumScale(10.0f);
    }
}
