package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.victor.missionshakti.activity.MapsActivity;
import com.victor.missionshakti.activity.SingleMapActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleMapActivityTest extends ServerTest {

    /**
     * Returns the details screen for the row at position, after optionally filtering the list with
     * a submitted search query. Position counts rows as shown after any filter.
     */
    private static SingleMapActivity details(String search, int position) throws Exception {
        MapsActivity maps = Screens.fromCard(R.id.route, MapsActivity.class);
        ListView list = MapsActivityTest.loaded(maps);
        if (search != null) {
            ((SearchView) maps.findViewById(R.id.search)).setQuery(search, true);
            // Submitting the query must leave exactly one row, so position 0 then names the only
            // match.
            TestServer.await(() -> list.getCount() == 1);
        }
        // performItemClick needs a row view, so one is built from the adapter; 0 is passed as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return Screens.started(maps, SingleMapActivity.class);
    }

    private static String text(SingleMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int shown(SingleMapActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void filteredRowOpensDetailsWithAllPanels() throws Exception {
        SingleMapActivity activity = details("coconut", 0);
        assertEquals("Pattachitra Art House", text(activity, R.id.locationname));
        assertEquals("Stall No: B-01", text(activity, R.id.stallno));
        assertEquals("Hand painted Pattachitra scrolls.\nQuantity: 45\nCategory: Handicraft\nBlock: Raghurajpur",
                text(activity, R.id.descriptiontext));
        assertEquals(View.VISIBLE, shown(activity, R.id.productpanel));
        assertEquals("Palm Leaf Engraving, Painted Coconut", text(activity, R.id.productname));
        assertEquals(View.VISIBLE, shown(activity, R.id.contactpanel));
        assertEquals("Laxmi Maharana\nPuri", text(activity, R.id.cdetails));
        assertEquals("9437000003", text(activity, R.id.phone));
        assertEquals(View.VISIBLE, shown(activity, R.id.photopanel));
        ImageView photo = activity.findViewById(R.id.storeimage);
        // The photo loads asynchronously, so the test waits for a drawable instead of checking at
        // once.
        TestServer.await(() -> photo.getDrawable() != null);

        GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // The marker is awaited because the stub fragment posts its map callbacks to the main
        // looper; getMap reads the map that the activity was handed.
        TestServer.await(() -> map.getMarkers().size() == 1);
        // Two polygons are expected here, while the no-areas test below gets zero once demarcation
        // is removed from the served data.
        assertEquals(2, map.getPolygons().size());
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals("Pattachitra Art House", marker.getTitle());
        assertEquals(new LatLng(20.2783, 85.8393), marker.getPosition());
    }

    @Test
    public void stallWithoutProductsPhoneOrImageHidesThosePanels() throws Exception {
        SingleMapActivity activity = details(null, 3);
        assertEquals("Koraput Millet Kitchen", text(activity, R.id.locationname));
        assertEquals(View.GONE, shown(activity, R.id.productpanel));
        assertEquals(View.GONE, shown(activity, R.id.contactpanel));
        assertEquals(View.GONE, shown(activity, R.id.photopanel));
    }

    @Test
    public void stallOpensWhenTheMapHasNoAreas() throws Exception {
        // The path is relative to the test run's working directory. Removing demarcation and
        // serving the rewritten copy from a temp folder reaches the branch with no areas.
        JSONObject answer = new JSONObject(Files.readString(Paths.get("stubs/server/data/map.json")));
        answer.remove("demarcation");
        Path data = Files.createTempDirectory("data");
        Files.writeString(data.resolve("map.json"), answer.toString());
        serve(data);
        // Built directly instead of through the home card; its list then loads from the server
        // that serve just replaced.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        ListView list = MapsActivityTest.loaded(maps);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SingleMapActivity activity = Screens.started(maps, SingleMapActivity.class);
        GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        TestServer.await(() -> map.getMarkers().size() == 1);
        assertEquals(0, map.getPolygons().size());
    }

    @Test
    public void directionButtonOpensDirectionsToTheStall() throws Exception {
        SingleMapActivity activity = details(null, 1);
        activity.findViewById(R.id.direction).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The direction button must send a plain ACTION_VIEW whose daddr query holds the stall's
        // latitude and longitude, separated by a comma.
        assertEquals("http://maps.google.com/maps?daddr=20.2784,85.8392", next.getDataString());
    }
}
