/*
 * Opens an image slider dialog when a gallery thumbnail is tapped. It passes the activity's image
 * list and the tapped index to the fragment as arguments. Long presses do nothing.
 */
package app.net;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.slider.ImageSliderFragment;
import app.ui.list.GalleryAdapter;

import com.victor.missionshakti.activity.GalleryActivity;

public class GalleryItemClickListener implements GalleryAdapter.OnThumbnailClickListener {

    public final GalleryActivity activity;

    public GalleryItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", activity.images);
        // The position is the adapter index from the click, so it points into the same images list
        // stored above.
        bundle.putInt("position", position);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ImageSliderFragment bsdFragment =
                new ImageSliderFragment();

        bsdFragment.setArguments(bundle);

        bsdFragment.show(ft, "slideshow");
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
