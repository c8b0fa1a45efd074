/*
 * Holds pages in place and shows only the page within half a page of centre, shrinking it as it
 * moves off. Pages beyond that are set to GONE.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float v) {

        warp.setTranslationX(-v * warp.getWidth());
        if (Math.abs(v) < 0.5) {
            warp.setVisibility(View.VISIBLE);
            warp.setScaleX(1 - Math.abs(v));
            warp.setScaleY(1 - Math.abs(v));
        } else if (Math.abs(v) > 0.5) {
            warp.setVisibility(View.GONE);
        }
    }
}
