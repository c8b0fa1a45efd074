/*
 * Page transform that stacks pages in place and shows only the page within half a page of centre.
 * As that page moves off, it shrinks, spins many times about its horizontal axis and rises up the
 * screen.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleRotateTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float position) {

        warp.setTranslationX(-position * warp.getWidth());
        warp.setCameraDistance(20000);
        warp.setVisibility(position < 0.5 && position > -0.5 ? View.VISIBLE : View.INVISIBLE);
        if (position < -1) {
            warp.setAlpha(0);
        } else if (position <= 0) {
            warp.setAlpha(1);
            warp.setScaleX(Math.max(0.4f, 1 - Math.abs(position)));
            warp.setScaleY(Math.max(0.4f, 1 - Math.abs(position)));
            // At position 0 the angle is 1080 × 2 = 2160 degrees, six full turns, so the page
            // settles upright. At -0.5 it is 1620 degrees.
            warp.setRotationX(1080f * (1 - Math.abs(position) + 1));
            // The page rises 1000 pixels per page of offset, so at -0.4 it sits 400 pixels up.
            warp.setTranslationY(-1000 * Math.abs(position));
        } else if (position <= 1) {
            warp.setAlpha(1);
            warp.setScaleX(Math.max(0.4f, 1 - Math.abs(position)));
            warp.setScaleY(Math.max(0.4f, 1 - Math.abs(position)));
            warp.setRotationX(-1080f * (1 - Math.abs(position) + 1));
            warp.setTranslationY(-1000 * Math.abs(position));
        } else {
            warp.setAlpha(0);
        }
    }
}
