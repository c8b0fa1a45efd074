// Stand-in for the Google Maps SDK for Android (com.google.android.gms.maps), written for this
// project, with only the members the app calls. It draws no map and needs no Google Play
// services; it keeps what it is told so a run can read it back.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final int PLACEHOLDER_COLOR = 0xFFC8E6C9;

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A plain coloured area stands in for the map.
        FrameLayout placeholder = new FrameLayout(inflater.getContext());
        placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        return placeholder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            deliverLater(callback);
        }
    }

    public GoogleMap getMap() {
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            deliverLater(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void deliverLater(OnMapReadyCallback callback) {
        // Always delivered through the main looper, never inside getMapAsync itself.
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
