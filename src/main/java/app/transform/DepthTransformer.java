/*
 * Page transform that holds pages in place. The outgoing left page fades and rotates about its
 * top-left corner, while the page to its right stays upright and opaque.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());

        // Rotate around the top-left corner
        view.setPivotX(0f);
        view.setPivotY(0f);

        if (position < -1) {
            view.setAlpha(0f);
        } else if (position <= 0f) {
            // At position -0.5 the page is turned 45 degrees and half transparent. At -1 it is
            // turned 90 degrees and fully transparent.
            view.setRotation(90f * Math.abs(position));
            view.setAlpha(1f - Math.abs(position));
        } else if (position <= 1.0f) {
            view.setRotation(0);
            view.setAlpha(1f);
        } else {
            view.setAlpha(0f);
        }
    }
}
