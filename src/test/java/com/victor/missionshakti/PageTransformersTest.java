/*
 * Checks, under Robolectric, the view properties that each page transformer sets at a few fixed
 * page positions. A fresh View is passed through transformPage, and its alpha, scale, rotation and
 * visibility are then read back. Positions beyond ±1 must leave five of the transformers' pages
 * fully transparent. NoOpTransformer must leave a View's defaults untouched.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import app.transform.CubeYTransformer;
import app.transform.DepthTransformer;
import app.transform.FlipXTransformer;
import app.transform.FlipYTransformer;
import app.transform.NoOpTransformer;
import app.transform.ScaleAlphaTransformer;
import app.transform.ZoomOutTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTransformersTest {

    /**
     * Each call uses a new View, so properties set for one position or transformer never carry
     * into the next check.
     */
    private static View page(PageTransformer transformer, float position) {
        View view = new View(RuntimeEnvironment.getApplication());
        transformer.transformPage(view, position);
        return view;
    }

    @Test
    public void transformersSetThePagePropertiesTheirCommentsGive() {
        // Positions -1.5 and 1.5 lie off screen on either side. Each of these five transformers
        // must give alpha exactly 0 there, hence the zero tolerance.
        for (PageTransformer t : new PageTransformer[] {new DepthTransformer(), new ScaleAlphaTransformer(),
                new CubeYTransformer(), new FlipXTransformer(), new FlipYTransformer()}) {
            assertEquals(0f, page(t, -1.5f).getAlpha(), 0f);
            assertEquals(0f, page(t, 1.5f).getAlpha(), 0f);
        }
        View depth = page(new DepthTransformer(), -0.5f);
        assertEquals(45f, depth.getRotation(), 1e-4f);
        assertEquals(0.5f, depth.getAlpha(), 1e-4f);
        View scaled = page(new ScaleAlphaTransformer(), 0.5f);
        assertEquals(0.65f, scaled.getScaleX(), 1e-4f);
        assertEquals(0.5f, scaled.getAlpha(), 1e-4f);
        View zoomed = page(new ZoomOutTransformer(), 0.25f);
        assertEquals(0.75f, zoomed.getScaleY(), 1e-4f);
        assertEquals(View.VISIBLE, zoomed.getVisibility());
        // At 0.75 the same transformer that keeps a page visible at 0.25 must hide it with GONE,
        // so a visibility cut lies somewhere between those two positions.
        assertEquals(View.GONE, page(new ZoomOutTransformer(), 0.75f).getVisibility());
        assertEquals(1575f, page(new CubeYTransformer(), -0.25f).getRotationY(), 1e-3f);
        assertEquals(270f, page(new FlipXTransformer(), -0.5f).getRotationX(), 1e-3f);
        assertEquals(-270f, page(new FlipYTransformer(), 0.5f).getRotationY(), 1e-3f);
        View untouched = page(new NoOpTransformer(), 0.5f);
        // A new View starts at alpha 1, scale 1 and rotation 0, so these checks show the no-op
        // transformer wrote none of them.
        assertEquals(1f, untouched.getAlpha(), 0f);
        assertEquals(1f, untouched.getScaleX(), 0f);
        assertEquals(0f, untouched.getRotationY(), 0f);
    }
}
