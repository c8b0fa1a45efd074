// Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider), written for this
// project, with only the members the app calls. Pages are shown in a plain ViewPager; the
// indicator settings are only kept, no indicator is drawn.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.transform.NoOpTransformer;

// The adapter is used raw, as the app's adapter subclasses SliderViewAdapter raw.
@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycleRunnable = this::cycleOnce;

    private SliderViewAdapter sliderAdapter;
    private IndicatorAnimations indicatorAnimation;
    private SliderAnimations sliderAnimation;
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private boolean cyclingForward = true;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        sliderAdapter = adapter;
        viewPager.setAdapter(adapter == null ? null : new PagesAdapter(adapter));
    }

    public SliderViewAdapter getSliderAdapter() {
        return sliderAdapter;
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderAnimation = animation;
        if (animation == SliderAnimations.SIMPLETRANSFORMATION) {
            viewPager.setPageTransformer(false, new NoOpTransformer());
        }
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
        cyclingForward = direction != AUTO_CYCLE_DIRECTION_LEFT;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
        if (autoCycle) {
            // Reschedule so the new interval applies from now on.
            handler.removeCallbacks(cycleRunnable);
            handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
        }
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycleRunnable);
        autoCycle = true;
        handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycleRunnable);
    }

    public boolean isAutoCycle() {
        return autoCycle;
    }

    public int getCurrentPagePosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }

    private void cycleOnce() {
        if (!autoCycle) {
            return;
        }
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count > 1) {
            viewPager.setCurrentItem(nextPosition(viewPager.getCurrentItem(), count), true);
        }
        handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
    }

    private int nextPosition(int current, int count) {
        int last = count - 1;
        switch (autoCycleDirection) {
            case AUTO_CYCLE_DIRECTION_LEFT:
                return current <= 0 ? last : current - 1;
            case AUTO_CYCLE_DIRECTION_BACK_AND_FORTH:
                if (cyclingForward && current >= last) {
                    cyclingForward = false;
                } else if (!cyclingForward && current <= 0) {
                    cyclingForward = true;
                }
                return cyclingForward ? Math.min(current + 1, last) : Math.max(current - 1, 0);
            case AUTO_CYCLE_DIRECTION_RIGHT:
            default:
                return current >= last ? 0 : current + 1;
        }
    }

    /** Shows the slider adapter's pages in the ViewPager. */
    private static final class PagesAdapter extends PagerAdapter {
        private final SliderViewAdapter adapter;

        PagesAdapter(SliderViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
