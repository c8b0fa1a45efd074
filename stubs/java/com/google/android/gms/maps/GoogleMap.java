// Stand-in for the Google Maps SDK for Android (com.google.android.gms.maps), written for this
// project, with only the members the app calls. It draws no map and needs no Google Play
// services; it keeps what it is told so a run can read it back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng cameraTarget;
    private float cameraZoom;

    public GoogleMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.getTarget();
        cameraZoom = update.getZoom();
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public List<PolygonOptions> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
