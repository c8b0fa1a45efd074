// Stand-in for the Google Maps SDK for Android (com.google.android.gms.maps), written for this
// project, with only the members the app calls. It draws no map and needs no Google Play
// services; it keeps what it is told so a run can read it back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
