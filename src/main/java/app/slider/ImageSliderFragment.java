package app.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.l.a.c_2;
import b.l.a.d_2;

import app.model.SliderImage;

import c.b.a.j;
import c.b.a.s.e_2;

import com.github.chrisbanes.photoview.PhotoView;
import com.victor.missionshakti.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageSliderFragment extends c_2 {

    public String tag = ImageSliderFragment.class.getSimpleName();
    public TextView countLabel;
    public TextView titleLabel;
    public ArrayList<SliderImage> images;
    public ImagePagerAdapter adapter;
    public ViewPager viewPager;
    /**
     * Starts at 0 and is replaced from the arguments in the view-creation method.
     */
    public int position=0;

    public ImageSliderFragment() {
        // Required empty public constructor
    }


    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // normal dialog style with a full screen theme
        this.a0 = 0;
        int style = this.a0;
        if (style == 2 || style == 3) {
            b0 = android.R.style.Theme_Panel;
        }
        // Runs unconditionally, so b0 ends as the fullscreen theme whatever the branch above set.
        b0 = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        countLabel = (TextView) view.findViewById(R.id.lbl_count);
        // Looked up through another package's R class. If the id is absent from
        // fragment_image_slider, titleLabel is null and updateCounter throws.
        titleLabel = (TextView) view.findViewById(com.karumi.dexter.R.id.title);
        TextView dateLabel=(TextView)view.findViewById(R.id.date);

        // This bundle must carry "images". A missing list throws at images.size() below.
        Bundle arguments = g_2;

        images = (ArrayList<SliderImage>) arguments.getSerializable("images");

        // getInt yields 0 when the key is absent. The value must be below images.size(), or
        // images.get in updateCounter throws.
        position = arguments.getInt("position");

        Log.e(tag, "position: " + position);
        Log.e(tag, "images size: " + images.size());
        adapter=new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.a(pageListener);

        viewPager.a(position, false);
        // Sets the counter and title for the starting page directly rather than waiting on the
        // listener.
        updateCounter(position);

        return view;
    }

    /**
     * Only b reacts, refreshing counter and title. The other two callbacks do nothing.
     */
    public ViewPager.j pageListener=new ViewPager.j() {
        @Override
        public void a(int state) {
            
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void b(int position) {
            updateCounter(position);
        }
    };

    public final void updateCounter(int position) {
        // Converts the zero-based index to one-based: index 0 of 5 images shows "1 of 5".
        countLabel.setText((position + 1) + " of " + images.size());

        SliderImage image = images.get(position);

        titleLabel.setText(image.title);
    }

    /**
     * One page per image. Each page's inflated view is also its key object.
     */
    public class ImagePagerAdapter extends b.x.a.a_2{

        public LayoutInflater inflater;

        @Override
        public int a() {
            return images.size();
        }

        @Override
        public boolean a(View view, Object object) {
            // Identity comparison works because the page-creating method returns the inflated view
            // itself.
            return (view == ((View) object));
        }

        @Override
        public Object a(ViewGroup container, int position) {

            inflater = (LayoutInflater) ImageSliderFragment.this.g().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.image_preview);
            // Lets the user zoom up to ten times the base scale.
            imageView.setMaximumScale(10);

            SliderImage image = images.get(position);

            d_2 activity = ImageSliderFragment.this.g();
            j<Drawable> requestBuilder = c.b.a.c_2.c(activity).a(activity).a(image.imageUrl);

            requestBuilder.a(new e_2().a(R.drawable.no_image));
            requestBuilder.a(c.b.a.o.p.d.c_2.a());

            requestBuilder.a(imageView);

            // The same view is added and returned, because the removal method casts that object
            // back to View.
            container.addView(view);

            return view;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            // The cast holds because this adapter only ever returns View objects.
            container.removeView((View) object);
        }
    }
}
