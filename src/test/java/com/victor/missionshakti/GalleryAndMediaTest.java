/*
 * Checks the gallery and media screens. Both show a two-column grid of thumbnails from the served
 * data, and tapping one opens a slideshow dialog at that image with a position label and a title.
 * The grid helper waits until every thumbnail shows its loaded image. The tap helper then
 * synthesizes a touch at a child's centre and waits for the fragment tagged slideshow. The error
 * tests build both screens directly and count toasts across them.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.slider.ImageSliderFragment;

import com.victor.missionshakti.activity.GalleryActivity;
import com.victor.missionshakti.activity.MediaActivity;

import java.nio.file.Files;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndMediaTest extends ServerTest {

    @Test
    public void galleryShowsTwoColumnGridOfImages() throws Exception {
        // The gallery data yields five thumbnails.
        RecyclerView grid = grid(Screens.fromDrawer(R.id.nav_gallery, GalleryActivity.class), 5);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tappedThumbnailOpensSlideshowThere() throws Exception {
        GalleryActivity gallery = Screens.fromDrawer(R.id.nav_gallery, GalleryActivity.class);
        // Tapping index 3 opens the slideshow on the fourth image; the label is 1-based, giving 4
        // of 5.
        View slideshow = tap(gallery, grid(gallery, 5), 3);
        assertEquals("4 of 5|Food Court", labels(slideshow));
        ((ViewPager) slideshow.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the pager moves to item 1, the label and title follow the pager rather than the
        // tapped thumbnail.
        assertEquals("2 of 5|Handloom Pavilion", labels(slideshow));
    }

    @Test
    public void mediaGridOpensSlideshowOfMedia() throws Exception {
        MediaActivity media = Screens.fromDrawer(R.id.nav_media, MediaActivity.class);
        RecyclerView grid = grid(media, 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Index 2 of the three media items is labelled 3 of 3.
        assertEquals("3 of 3|Television Interview", labels(tap(media, grid, 2)));
    }

    @Test
    public void errorBodyToasts() throws Exception {
        // An empty directory makes both screens' data requests fail.
        serve(Files.createTempDirectory("empty"));
        // built directly: the home screen's slider reads the same missing gallery data
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(gallery.progressDialog.isShowing());
        Robolectric.buildActivity(MediaActivity.class).setup();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        // The latest dialog, the one the media screen opened last, must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineToasts() throws Exception {
        TestServer.offline();
        Robolectric.buildActivity(GalleryActivity.class).setup();
        // The toast count runs across the test, so each screen adds one.
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        Robolectric.buildActivity(MediaActivity.class).setup();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }

    /** Waits until the grid shows the given number of thumbnails, each filled by its image. */
    private static RecyclerView grid(Activity screen, int items) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.gallerylist);
        // A thumbnail counts as loaded when its drawable's intrinsic width equals the view's
        // width, so the wait holds until every one of the expected children shows its image.
        TestServer.await(() -> grid.getChildCount() == items && IntStream.range(0, items).allMatch(i -> {
            ImageView thumbnail = (ImageView) grid.getChildAt(i);
            return thumbnail.getDrawable().getIntrinsicWidth() == thumbnail.getWidth();
        }));
        return grid;
    }

    /** Taps the grid's child at index and returns the slideshow's view. */
    private static View tap(FragmentActivity screen, RecyclerView grid, int index) throws Exception {
        View child = grid.getChildAt(index);
        // getX and getY are relative to the grid, so the centre is in the same coordinates the
        // grid receives touches in.
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        // Down and up share one timestamp, so they register as a tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatching to the RecyclerView itself sends the events through its touch handling,
            // as real input would.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        FragmentManager fragments = screen.getSupportFragmentManager();
        // The fragment is added asynchronously after the tap, so this waits for it to be found by
        // tag.
        TestServer.await(() -> fragments.findFragmentByTag("slideshow") != null);
        ImageSliderFragment slideshow = (ImageSliderFragment) fragments.findFragmentByTag("slideshow");
        assertTrue(slideshow.getDialog().isShowing());
        return slideshow.getView();
    }

    /**
     * Joins the count label and the title with a pipe, as in "4 of 5|Food Court".
     */
    private static String labels(View slideshow) {
        return ((TextView) slideshow.findViewById(R.id.lbl_count)).getText() + "|"
                + ((TextView) slideshow.findViewById(R.id.title)).getText();
    }
}
