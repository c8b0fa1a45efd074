// Stand-in for the Google Maps SDK for Android (com.google.android.gms.maps), written for this
// project, with only the members the app calls. It draws no map and needs no Google Play
// services; it keeps what it is told so a run can read it back.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_ORANGE = 30.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
