/*
 * Opens the invitation and ground-layout screens from the drawer and checks that each shows its
 * expected drawable in a PhotoView that zooms up to ten times. The image is identified by the
 * resource id Robolectric records on the drawable.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.github.chrisbanes.photoview.PhotoView;
import com.victor.missionshakti.activity.InvitationActivity;
import com.victor.missionshakti.activity.RevenueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest extends ServerTest {

    private static void assertZoomable(Activity activity, int drawable) {
        PhotoView photo = activity.findViewById(R.id.photo_view);
        assertEquals(drawable, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // A delta of 0 demands exactly 10.
        assertEquals(10f, photo.getMaximumScale(), 0f);
    }

    @Test
    public void cardAndGroundShowInZoomablePhotoViews() {
        assertZoomable(Screens.fromDrawer(R.id.nav_inivitation, InvitationActivity.class), R.drawable.card);
        assertZoomable(Screens.fromDrawer(R.id.nav_layout, RevenueActivity.class), R.drawable.ground);
    }
}
