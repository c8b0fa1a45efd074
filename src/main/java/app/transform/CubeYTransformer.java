/*
 * ViewPager page transform that cancels the pager's sideways slide so pages stack in place. It
 * shows only the page nearest the centre and spins that page about its vertical axis.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float v) {

        warp.setTranslationX(-v * warp.getWidth());
        warp.setCameraDistance(12000);
        warp.setVisibility((v < 0.5 && v > -0.5) ? View.VISIBLE : View.INVISIBLE);
        if (v < -1) {
            warp.setAlpha(0);
        } else if (v <= 0) {
            warp.setAlpha(1);
            // At position 0 this gives 900 × 2 = 1800 degrees, five full turns, so the settled
            // page faces front. At -0.5 it gives 1350 degrees.
            warp.setRotationY(900f * (1 - Math.abs(v) + 1));
        } else if (v <= 1) {
            warp.setAlpha(1);
            warp.setRotationY(-900f * (1 - Math.abs(v) + 1));
        } else {
            warp.setAlpha(0);
        }
    }
}
