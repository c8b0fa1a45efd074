/*
 * Feeds Caption images to an auto image slider, loading each caption's imageUrl into the slide's
 * ImageView through Glide with the no_image placeholder and a cross-fade. onCreateViewHolder
 * inflates a slide layout and wraps it in a SliderViewHolder, which onBindViewHolder fills for the
 * given position. getCount limits how many captions become slides.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.Caption;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.smarteist.autoimageslider.SliderViewAdapter;

import com.victor.missionshakti.R;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter{
    public Context context;
    public List<Caption> items;

    public SliderAdapter(Context context,List<Caption> captions) {
        this.context=context;
        this.items=captions;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_slider_layout_item,parent,false);
        return new SliderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SliderViewHolder instances.
        SliderViewHolder viewHolder=(SliderViewHolder)holder;
        Caption caption=items.get(position);

        RequestBuilder<Drawable> ref=Glide.with(context).load(caption.imageUrl);
        ref.apply(new RequestOptions().placeholder(R.drawable.no_image));
        ref.transition(DrawableTransitionOptions.withCrossFade());
        ref.into(viewHolder.imageView);
    }

    @Override
    public int getCount() {
        // Shows at most four slides: 7 captions give 4, 2 captions give 2. items must be non-null,
        // and positions stay within the first four captions.
        return Math.min(items.size(), 4);
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder{
        public ImageView imageView;

        public SliderViewHolder(View itemView) {
            super(itemView);
           imageView = (ImageView) itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
