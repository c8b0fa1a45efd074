/*
 * Page transform that leaves each page untouched, so the pager's default slide shows.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoOpTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View warp, float v) {
        //nothing to do
    }
}
