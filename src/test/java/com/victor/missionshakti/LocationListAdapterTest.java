/*
 * Unit-tests the stall list adapter's text filter on two stalls built by a helper, with no server
 * involved. Filtering completes asynchronously, so the helper waits for the completion callback
 * before reading the adapter's items by name.
 */
package com.victor.missionshakti;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import app.model.Location;
import app.ui.list.LocationListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationListAdapterTest {

    /**
     * Only name, category, district and products vary; every stall gets the description "Stall",
     * which lets a test show that description is not searched.
     */
    private static Location stall(String name, String category, String district, String products) {
        return new Location(name, "1", "Stall", category, "Block", district, "1", "1", "Club",
                0, 0, "", "", "", "Owner", products);
    }

    private static List<String> filter(LocationListAdapter adapter, String query) throws Exception {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        TestServer.await(() -> done[0]);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Location) adapter.getItem(i)).name);
        }
        return names;
    }

    @Test
    public void filterMatchesNameCategoryDistrictOrProductsFromTheFullList() throws Exception {
        LocationListAdapter adapter = new LocationListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(asList(stall("Red Loom", "Handloom", "Cuttack", "Saree"),
                        stall("Millet Hut", "Food", "Koraput", "Ragi Laddu"))));
        // Matching ignores case.
        assertEquals(asList("Red Loom"), filter(adapter, "rED"));
        assertEquals(asList("Millet Hut"), filter(adapter, "FOOD"));
        assertEquals(asList("Red Loom"), filter(adapter, "cutt"));
        assertEquals(asList("Millet Hut"), filter(adapter, "laddu"));
        // "stall" appears only in the description, and nothing matches, so description is not
        // searched.
        assertEquals(asList(), filter(adapter, "stall"));
        // The spinner's placeholder text, in any case, returns the full list.
        assertEquals(asList("Red Loom", "Millet Hut"), filter(adapter, "sELECT cATEGORY"));
        filter(adapter, "red");
        // After "red" narrows the list to one stall, "l" still finds both, so each filter starts
        // from the full list rather than the last result.
        assertEquals(asList("Red Loom", "Millet Hut"), filter(adapter, "l"));
    }
}
