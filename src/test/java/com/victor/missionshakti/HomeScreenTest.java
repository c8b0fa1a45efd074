/*
 * Exercises the home screen: the image slider fed by gallery data and its auto-cycle, the sponsor
 * grid, the loading dialog and error toasts, the card and drawer navigation, back handling, the
 * toolbar toggle and the in-app update check. Time is advanced by idling Robolectric's main
 * looper, which is where the slider cycling and drawer animations are timed. Drawer tests settle
 * the drawer after each open or close by running one scroll step between idles. Image checks
 * compare a view's drawable with the no_image placeholder to tell a loaded picture from the
 * placeholder.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.victor.missionshakti.activity.AboutActivity;
import com.victor.missionshakti.activity.ContactActivity;
import com.victor.missionshakti.activity.EventsActivity;
import com.victor.missionshakti.activity.FeedbackActivity;
import com.victor.missionshakti.activity.GalleryActivity;
import com.victor.missionshakti.activity.InvitationActivity;
import com.victor.missionshakti.activity.MainActivity;
import com.victor.missionshakti.activity.MapsActivity;
import com.victor.missionshakti.activity.MediaActivity;
import com.victor.missionshakti.activity.NotificationActivity;
import com.victor.missionshakti.activity.RevenueActivity;
import com.victor.missionshakti.activity.VideoActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends ServerTest {

    private static void idle(int millis) {
        // Runs the main-looper tasks that fall due within the span, advancing the clock by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so scroll it as a frame would. */
    private static DrawerLayout settle(MainActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // One second of idling covers the drawer's slide timing.
        idle(1000);
        // Applies the scroller's current position as a frame would; without this the drawer stays
        // in transit and reports neither open nor closed.
        drawer.computeScroll();
        // Runs the tasks that the scroll step posted.
        idle(0);
        return drawer;
    }

    /** Whether Glide has put a loaded image (not the placeholder) in the view. */
    private static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        Drawable placeholder = view.getContext().getDrawable(R.drawable.no_image);
        // Separate Drawables loaded from one resource share a constant state, so a matching state
        // means the placeholder is showing; null means nothing has been set yet.
        return d != null && d.getConstantState() != placeholder.getConstantState();
    }

    @Test
    public void sliderShowsGalleryImagesAndCyclesEveryFourSeconds() throws Exception {
        MainActivity home = Screens.home();
        // The adapter is set only after the gallery response arrives.
        TestServer.await(() -> home.imageSlider.getSliderAdapter() != null);
        // The five slider items keep the gallery order, numbered 1 to 5.
        for (int n = 1; n <= 5; n++) {
            assertEquals("http://203.0.113.22/missionshakti/images/gallery/image_" + n + ".png",
                    home.sliderItems.get(n - 1).imageUrl);
        }
        // 3.5 seconds is under the four-second period, so the first page still shows.
        idle(3500);
        assertEquals(0, home.imageSlider.getCurrentPagePosition());
        ImageView page = home.imageSlider.findViewById(R.id.iv_auto_image_slider);
        // Waits for the real image before timing the cycle.
        TestServer.await(() -> loaded(page));
        idle(1000);
        // One more second brings the total to 4.5 seconds, past the period, so the slider has
        // moved to page 1.
        assertEquals(1, home.imageSlider.getCurrentPagePosition());
    }

    @Test
    public void sliderWithFewerThanFourImagesShowsThoseOnly() throws Exception {
        Path data = Files.createTempDirectory("data");
        // A gallery file with a single image and an empty thumb.
        Files.writeString(data.resolve("gallery.json"), "{\"images\":[{\"title\":\"One\",\"thumb\":\"\","
                + "\"image\":\"http://203.0.113.22/missionshakti/images/gallery/image_1.png\"}]}");
        serve(data);
        MainActivity home = Screens.home();
        TestServer.await(() -> home.imageSlider.getSliderAdapter() != null);
        // Five seconds passes a full cycle period, yet the count stays 1, with no filler pages
        // added.
        idle(5000);
        assertEquals(1, home.imageSlider.getSliderAdapter().getCount());
    }

    /**
     * The 900dp-tall configuration gives the grid room to lay out all three sponsors; a
     * RecyclerView creates children only for visible rows, so getChildAt needs them on screen.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void sponsorGridShowsOneImagePerSponsor() throws Exception {
        MainActivity home = Screens.home();
        RecyclerView grid = home.findViewById(R.id.sponser);
        TestServer.await(() -> grid.getAdapter() != null);
        // Gives the grid time to lay out its rows before they are read.
        idle(1000);
        for (int n = 1; n <= 3; n++) {
            // Sponsor URLs keep the data's order, numbered 1 to 3.
            assertEquals("http://203.0.113.22/missionshakti/images/sponsors/sponsor_" + n + ".png",
                    home.sponsorAdapter.items.get(n - 1).imageUrl);
            ImageView row = (ImageView) grid.getChildAt(n - 1);
            TestServer.await(() -> loaded(row));
        }
    }

    @Test
    public void loadingDialogClosesWhenDataIsIn() throws Exception {
        MainActivity home = Screens.home();
        // The dialog shown most recently is the home screen's own progress dialog.
        assertSame(home.progressDialog, ShadowDialog.getLatestDialog());
        assertEquals("Loading . . .", shadowOf(home.progressDialog).getMessage());
        TestServer.await(() -> !home.progressDialog.isShowing());
    }

    @Test
    public void errorResponseWithBodyShowsToasts() throws Exception {
        // without its data files the server answers 500 with a message body
        serve(Paths.get("no-data"));
        MainActivity home = Screens.home();
        // Two toasts are expected from the home screen's failed loads; the latest names the server
        // error.
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void offlineClosesTheLoadingDialogAndToasts() throws Exception {
        TestServer.offline();
        MainActivity home = Screens.home();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        // Only the prefix is compared, because the error's string also includes its cause.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity home = Screens.home();
        // Cards and screens are paired by index.
        int[] cards = {R.id.route, R.id.attraction, R.id.event, R.id.support};
        Class<?>[] screens = {MapsActivity.class, NotificationActivity.class,
                EventsActivity.class, ContactActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // exactly once and in order.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity home = Screens.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // There are twelve items but eleven screens; the last item, nav_rate, starts no activity
        // and is checked through the else branch as a VIEW intent for the app's store page.
        int[] items = {R.id.nav_about, R.id.nav_gallery, R.id.nav_route, R.id.nav_event,
                R.id.nav_news, R.id.nav_help, R.id.nav_layout, R.id.nav_media, R.id.nav_video,
                R.id.nav_inivitation, R.id.nav_feedback, R.id.nav_rate};
        Class<?>[] screens = {AboutActivity.class, GalleryActivity.class, MapsActivity.class,
                EventsActivity.class, NotificationActivity.class, ContactActivity.class,
                RevenueActivity.class, MediaActivity.class, VideoActivity.class,
                InvitationActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened on each pass because every selection closes it.
            drawer.openDrawer(Gravity.START);
            assertTrue(settle(home).isDrawerOpen(Gravity.START));
            // Runs the menu's selection handling for the item, as a tap would.
            nav.getMenu().performIdentifierAction(items[i], 0);
            settle(home);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            Intent started = shadowOf(home).getNextStartedActivity();
            if (i < screens.length) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("market://details?id=com.victor.missionshakti", started.getDataString());
            }
        }
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenLeaves() {
        MainActivity home = Screens.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        assertTrue(settle(home).isDrawerOpen(Gravity.START));
        // The first back press only closes the open drawer and leaves the activity running.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        // With the drawer closed, the second back press finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void toolbarToggleOpensTheDrawer() {
        MainActivity home = Screens.home();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The drawer toggle is an ImageButton child of the toolbar; clicking every ImageButton
        // child avoids relying on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settle(home).isDrawerOpen(Gravity.START));
    }

    private static long updateChecks() {
        // Counts the "no update available" log lines, one for each update check that ran.
        return ShadowLog.getLogsForTag("InAppUpdateManager").stream()
                .filter(log -> log.msg.equals("checkForAppUpdate: no update available")).count();
    }

    @Test
    public void updateCheckRunsAtStartAndAfterACancelledUpdateFlow() {
        MainActivity home = Screens.home();
        assertEquals(1, updateChecks());
        // Neither 530 with RESULT_OK nor 531 with RESULT_CANCELED triggers another check; only 530
        // with RESULT_CANCELED does, as the count of 2 below shows.
        home.onActivityResult(530, Activity.RESULT_OK, null);
        home.onActivityResult(531, Activity.RESULT_CANCELED, null);
        assertEquals(1, updateChecks());
        home.onActivityResult(530, Activity.RESULT_CANCELED, null);
        assertEquals(2, updateChecks());
    }
}
