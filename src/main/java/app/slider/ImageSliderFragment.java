/*
 * Shows a full-screen dialog that pages through a list of images with a ViewPager, where each page
 * is a zoomable PhotoView filled by Glide. onCreateView reads the list and a start index from the
 * arguments bundle, attaches the adapter and page listener, then jumps to the start page.
 * updateCounter keeps the count and title labels in step with the selected page, both at start and
 * on each page change. The images list is read by the adapter, the listener and updateCounter, so
 * it must be assigned before the adapter is attached.
 */
package app.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.model.SliderImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.victor.missionshakti.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageSliderFragment extends DialogFragment {

    public String tag = ImageSliderFragment.class.getSimpleName();
    public TextView countLabel;
    public TextView titleLabel;
    public ArrayList<SliderImage> images;
    public ImagePagerAdapter adapter;
    public ViewPager viewPager;
    /**
     * Start page index, taken from the "position" argument; stays 0 until onCreateView runs.
     */
    public int position=0;

    public ImageSliderFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // normal dialog style with a full screen theme
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        countLabel = (TextView) view.findViewById(R.id.lbl_count);
        titleLabel = (TextView) view.findViewById(R.id.title);
        TextView dateLabel=(TextView)view.findViewById(R.id.date);

        // The caller must set arguments holding an ArrayList of SliderImage under "images"; getInt
        // yields 0 when "position" is absent.
        Bundle arguments = getArguments();

        images = (ArrayList<SliderImage>) arguments.getSerializable("images");

        position = arguments.getInt("position");

        Log.e(tag, "position: " + position);
        Log.e(tag, "images size: " + images.size());
        // The adapter is created only after images is assigned, because getCount reads that list.
        adapter=new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);

        // Passing false jumps without a scroll animation. With position 0 the pager is already on
        // that page and reports no selection, so updateCounter fills the labels directly.
        viewPager.setCurrentItem(position, false);
        updateCounter(position);

        return view;
    }

    /**
     * Only onPageSelected reacts, refreshing counter and title. The other two callbacks do nothing.
     */
    public ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs on each page change, whether from a swipe or from setCurrentItem, so the labels
            // follow the visible page.
            updateCounter(position);
        }
    };

    public final void updateCounter(int position) {
        // Display is 1-based: position 2 in a list of 5 shows "3 of 5".
        countLabel.setText((position + 1) + " of " + images.size());

        // position must lie in 0..size-1; an out-of-range start argument makes get throw
        // IndexOutOfBoundsException.
        SliderImage image = images.get(position);

        titleLabel.setText(image.title);
    }

    public class ImagePagerAdapter extends PagerAdapter{

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // matches a view to its page.
            return (view == ((View) object));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The inflater comes from the host activity on every call, so pages can only be built
            // while the fragment is attached.
            inflater = (LayoutInflater) ImageSliderFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.image_preview);
            // Lets the user zoom up to ten times the base scale.
            imageView.setMaximumScale(10);

            SliderImage image = images.get(position);

            FragmentActivity activity = ImageSliderFragment.this.getActivity();
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(image.imageUrl);

            // The no_image drawable shows until loading finishes, then the image cross-fades in.
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.no_image));
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());

            // into starts the asynchronous load, which Glide.with(activity) ties to the activity's
            // lifecycle.
            requestBuilder.into(imageView);

            // The adapter must add the page to the container itself; returning the view alone
            // would not display it.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so off-screen pages drop their
            // views.
            container.removeView((View) object);
        }
    }
}
