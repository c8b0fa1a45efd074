/*
 * Drives the events and notifications screens in a Robolectric run and checks the rows they
 * render, the progress dialog closing, and the toasts shown when the server errors or is
 * unreachable. Most tests reach a screen through a home-screen card, then wait for its list to
 * fill before reading rows. The error tests build the activities directly instead. Notification
 * details are reached by clicking a row and catching the activity it starts. The texts helper
 * joins chosen TextViews with pipes, so each row is compared as one string.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.victor.missionshakti.activity.EventsActivity;
import com.victor.missionshakti.activity.NotificationActivity;
import com.victor.missionshakti.activity.NotificationDetailsActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsAndNotificationsTest extends ServerTest {

    @Test
    public void eventsListShowsEachEvent() throws Exception {
        EventsActivity events = Screens.fromCard(R.id.event, EventsActivity.class);
        ListView list = events.findViewById(R.id.eventList);
        // Rows appear only after the response arrives, so this waits for all three before reading;
        // an earlier read would find an empty ListView.
        TestServer.await(() -> list.getChildCount() == 3);
        // Index 1 is the second event, and the fields are joined in the order the ids are given.
        assertEquals("Folk Dance Performance|Sambalpur Cultural Troupe|2024-03-09|06:30 PM",
                texts(list.getChildAt(1), R.id.eventname, R.id.eventby, R.id.date, R.id.time));
        assertFalse(events.progressDialog.isShowing());
    }

    @Test
    public void eventsBodyWithoutEventsLeavesListEmpty() throws Exception {
        // A data directory holding only an events file whose result array is empty.
        Path data = Files.createTempDirectory("data");
        Files.writeString(data.resolve("events.json"), "{\"result\":[]}");
        serve(data);
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // With no rows to wait for, the closed dialog marks the response as handled.
        TestServer.await(() -> !events.progressDialog.isShowing());
        // An empty result sets no adapter at all, so getAdapter stays null rather than returning
        // an empty one.
        assertNull(events.listView.getAdapter());
    }

    @Test
    public void notificationsListShowsTitleAndDate() throws Exception {
        NotificationActivity screen = notifications();
        ListView list = screen.findViewById(R.id.notificationList);
        // Index 2 is the third notification; only its title and date are compared.
        assertEquals("Closing Ceremony|2024-03-15", texts(list.getChildAt(2), R.id.heading, R.id.date));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void notificationWithUrlOpensInWebView() throws Exception {
        NotificationDetailsActivity details = details(0);
        WebView web = details.findViewById(R.id.descriptionwebview);
        // Row 0 carries a link, so the details screen loads it in the WebView; Robolectric fetches
        // nothing and only records the last URL requested.
        assertEquals("http://203.0.113.10/app/notice/1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void notificationWithoutUrlShowsDescription() throws Exception {
        // Row 1 has no link, so its description is shown as plain text instead.
        TextView text = details(1).findViewById(R.id.description);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Visitors may use the free parking area near Gate 2.", text.getText().toString());
    }

    @Test
    public void errorBodyToasts() throws Exception {
        // An empty directory makes every data request fail with a server error.
        serve(Files.createTempDirectory("empty"));
        // built directly: the home screen would fail on the same data
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // The toast count runs across the whole test, so the second screen's toast is awaited as
        // count 2.
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(events.progressDialog.isShowing());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        // The toast shows the Volley error's string form; ServerError is the type Volley gives to
        // an error status that carries a response.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void offlineToasts() throws Exception {
        TestServer.offline();
        Robolectric.buildActivity(EventsActivity.class).setup();
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        Robolectric.buildActivity(NotificationActivity.class).setup();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        // Only the prefix is compared, because the error's string also includes its cause.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }

    /**
     * Opens notifications from the attraction card and waits for its three rows, so callers can
     * click or read rows 0 to 2.
     */
    private NotificationActivity notifications() throws Exception {
        NotificationActivity screen = Screens.fromCard(R.id.attraction, NotificationActivity.class);
        ListView list = screen.findViewById(R.id.notificationList);
        TestServer.await(() -> list.getChildCount() == 3);
        return screen;
    }

    private NotificationDetailsActivity details(int row) throws Exception {
        NotificationActivity screen = notifications();
        ListView list = screen.findViewById(R.id.notificationList);
        // Fires the list's item-click listener with row as the position and id 0, the same path a
        // tap takes.
        list.performItemClick(list.getChildAt(row), row, 0);
        // Returns the activity started from the list screen, which carries the clicked row's data.
        return Screens.started(screen, NotificationDetailsActivity.class);
    }

    /**
     * Joins the text of each given id in order, adding a pipe only once out already holds text.
     * For example, texts "A" and "B" give "A|B". An empty first text leaves out empty, so the next
     * value gets no leading pipe.
     */
    private static String texts(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }
}
