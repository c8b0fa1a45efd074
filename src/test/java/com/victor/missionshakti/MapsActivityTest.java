/*
 * Checks the stall map screen: the camera placement, the two shaded area polygons, the stall list
 * rows, and filtering by the category spinner and the search box. Each test opens the screen from
 * a card or the drawer and waits until all four stalls are listed. Row texts are read by asking
 * the adapter for a fresh view for each position, so rows off screen are covered too.
 */
package com.victor.missionshakti;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.victor.missionshakti.activity.MapsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest extends ServerTest {

    static ListView loaded(MapsActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.LocationList);
        // The list is complete once it holds all four stalls.
        TestServer.await(() -> list.getCount() == 4);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row, independent of what is on
            // screen.
            names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        }
        return names;
    }

    @Test
    public void mapShowsAreasAndListsStalls() throws Exception {
        MapsActivity activity = Screens.fromCard(R.id.route, MapsActivity.class);
        ListView list = loaded(activity);

        GoogleMap map = MapsActivity.getMap(activity);
        // The camera starts on fixed coordinates at zoom 18.
        assertEquals(new LatLng(20.278056891285903, 85.83893907223478), map.getCameraTarget());
        assertEquals(18f, map.getCameraZoom(), 0f);
        assertEquals(2, map.getPolygons().size());
        String[] colours = {"#E91E63", "#4CAF50"};
        for (int i = 0; i < 2; i++) {
            PolygonOptions area = map.getPolygons().get(i);
            assertEquals(4, area.getPoints().size());
            // Both areas share a red 2-pixel outline and differ only in fill colour, by index.
            assertEquals(Color.RED, area.getStrokeColor());
            assertEquals(2f, area.getStrokeWidth(), 0f);
            assertEquals(Color.parseColor(colours[i]), area.getFillColor());
        }

        View row = list.getAdapter().getView(0, null, list);
        assertEquals(asList("Maa Tarini Handloom", "Stall No: A-01", "Cuttack", "Handloom", "9437000001"),
                asList(text(row, R.id.name), text(row, R.id.stallno), text(row, R.id.district),
                        text(row, R.id.category), text(row, R.id.phone)));
        // Even a newly inflated row gets a drawable in its thumbnail.
        assertNotNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());

        // a shown row bound again to the stall without an image keeps no other stall's picture
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.thumbnail);
        // Waits until the first row shows its loaded image before rebinding it.
        TestServer.await(() -> thumbnail.getDrawable().getIntrinsicWidth() == thumbnail.getWidth());
        // Rebinds the shown view of row 0 to position 3, the stall without an image; if the old
        // picture stayed, the widths would still match.
        list.getAdapter().getView(3, list.getChildAt(0), list);
        assertNotEquals(thumbnail.getWidth(), thumbnail.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void categorySpinnerFiltersTheList() throws Exception {
        MapsActivity activity = Screens.fromDrawer(R.id.nav_route, MapsActivity.class);
        ListView list = loaded(activity);
        Spinner spinner = activity.findViewById(R.id.category);
        List<Object> categories = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            categories.add(spinner.getItemAtPosition(i));
        }
        // The first entry is the placeholder, followed by the categories in order.
        assertEquals(asList("Select Category", "Handloom", "Handicraft", "Food"), categories);

        // Index 1, Handloom, leaves two stalls.
        spinner.setSelection(1);
        TestServer.await(() -> list.getCount() == 2);
        assertEquals(asList("Maa Tarini Handloom", "Sambalpuri Weaves"), names(list));
        spinner.setSelection(3);
        TestServer.await(() -> list.getCount() == 1);
        assertEquals(asList("Koraput Millet Kitchen"), names(list));
        // Returning to the placeholder restores all four stalls.
        spinner.setSelection(0);
        TestServer.await(() -> list.getCount() == 4);
    }

    @Test
    public void searchFiltersTheList() throws Exception {
        MapsActivity activity = Screens.fromCard(R.id.route, MapsActivity.class);
        ListView list = loaded(activity);
        ((SearchView) activity.findViewById(R.id.search)).setQuery("SAREE", true);
        // Submitting the query runs the filter, and the upper-case query still matches a product.
        TestServer.await(() -> list.getCount() == 1);
        assertEquals(asList("Maa Tarini Handloom"), names(list));
    }
}
