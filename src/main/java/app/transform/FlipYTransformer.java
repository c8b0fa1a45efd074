/*
 * Page transform that stacks pages in place, shows only the page within half a page of centre, and
 * flips it about its vertical axis.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float v) {

        warp.setTranslationX(-v * warp.getWidth());
        warp.setCameraDistance(12000);
        warp.setVisibility((v < 0.5 && v > -0.5) ? View.VISIBLE : View.INVISIBLE);
        if (v < -1) {
            warp.setAlpha(0);
        } else if (v <= 0) {
            warp.setAlpha(1);
            // At position 0 the angle is 360 degrees, so the settled page faces front. At -0.25 it
            // is 315 degrees.
            warp.setRotationY(180f * (1 - Math.abs(v) + 1));
        } else if (v <= 1) {
            warp.setAlpha(1);
            warp.setRotationY(-180f * (1 - Math.abs(v) + 1));
        } else {
            warp.setAlpha(0);
        }
    }
}
