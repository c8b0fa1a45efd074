/*
 * Shrinks and fades pages as they move away from the centre, down to 65% scale and 30% opacity.
 * Pages more than one page away are fully transparent.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            // For example, position 0.2 gives a scale of 0.8; from 0.35 onward the 0.65 floor
            // applies.
            page.setScaleX(Math.max(0.65f, 1 - Math.abs(position)));
            page.setScaleY(Math.max(0.65f, 1 - Math.abs(position)));
            page.setAlpha(Math.max(0.3f, 1 - Math.abs(position)));
        } else {
            page.setAlpha(0);
        }

    }

}
