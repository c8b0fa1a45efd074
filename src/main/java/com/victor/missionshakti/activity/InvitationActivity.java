package com.victor.missionshakti.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.k.m;

import com.github.chrisbanes.photoview.PhotoView;
import com.victor.missionshakti.R;

public class InvitationActivity extends m {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        m().c(true);
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setImageResource(R.drawable.card);
        photoView.setMaximumScale(10.0f);
    }
}
