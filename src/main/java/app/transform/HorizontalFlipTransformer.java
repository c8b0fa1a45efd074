/*
 * Page transform that stacks pages in place, shows only the page within half a page of centre, and
 * flips it about its horizontal axis, logging each angle it applies.
 */
package app.transform;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontalFlipTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float v) {
        warp.setTranslationX(-v * warp.getWidth());
        warp.setCameraDistance(20000);
        warp.setVisibility((v < 0.5 && v > -0.5) ? View.VISIBLE : View.INVISIBLE);
        if (v < -1) {
            warp.setAlpha(0);
        } else if (v <= 0) {
            warp.setAlpha(1);
            warp.setRotationX(180f * (1 - Math.abs(v) + 1));
            // Writes the computed angle on every transform call at error level. For example, it
            // logs 360.0 at position 0.
            Log.e("HORIZONTAL", "position <= 0     " + 180f * (1 - Math.abs(v) + 1));
        } else if (v <= 1) {
            warp.setAlpha(1);
            warp.setRotationX(-180f * (1 - Math.abs(v) + 1));
            Log.e("HORIZONTAL", "position <= 1     " + -180f * (1 - Math.abs(v) + 1));
        } else {
            warp.setAlpha(0);
        }
    }
}
