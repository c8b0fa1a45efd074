/*
 * Launches the app the way the launcher does and checks the home screen's layout: toolbar, image
 * slider, the four cards, the drawer with its feedback entry, and a two-column sponsor grid filled
 * from the server. The launch intent is resolved from the package manager first, so the manifest's
 * launcher entry is checked along with the activity.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.victor.missionshakti.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Test
    public void launcherIntentStartsTheHomeScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.victor.missionshakti");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Passing the resolved intent gives the activity the same intent a launcher tap would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertTrue(activity.findViewById(R.id.imageSlider) instanceof SliderView);
        for (int id : new int[] {R.id.route, R.id.attraction, R.id.event, R.id.support}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.nav_feedback));
        assertEquals(View.VISIBLE, drawer.getVisibility());

        RecyclerView sponsors = activity.findViewById(R.id.sponser);
        // Sponsors load asynchronously, so this waits for the adapter to exist and to hold all
        // three.
        TestServer.await(() -> sponsors.getAdapter() != null && sponsors.getAdapter().getItemCount() == 3);
        assertEquals(2, ((GridLayoutManager) sponsors.getLayoutManager()).getSpanCount());
    }
}
