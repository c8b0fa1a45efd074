/*
 * Page transform that stacks pages in place, shows only the page within half a page of centre, and
 * flips it about its horizontal axis with almost no perspective.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipXTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        view.setTranslationX(-position * view.getWidth());
        // A very large camera distance keeps the rotation looking nearly flat instead of bulging
        // toward the viewer.
        view.setCameraDistance(1.0E9f);
        view.setVisibility((position < 0.5 && position > -0.5) ? View.VISIBLE : View.INVISIBLE);
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            // At position 0 the angle is 180 × 2 = 360 degrees, a full turn that leaves the page
            // upright. At -0.5 it is 270 degrees.
            view.setRotationX(180f * (1 - Math.abs(position) + 1));
        } else if (position <= 1) {
            view.setAlpha(1);
            view.setRotationX(-180f * (1 - Math.abs(position) + 1));
        } else {
            view.setAlpha(0);
        }


    }


}
