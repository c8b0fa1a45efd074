package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.model.Caption;

import c.b.a.j;
import c.e.a.h;

import com.victor.missionshakti.R;

import java.util.List;

public class SliderAdapter extends h{
    public Context context;
    public List<Caption> items;

    public SliderAdapter(Context context,List<Caption> captions) {
        this.context=context;
        this.items=captions;
    }

    @Override
    public void a(a_2 holder, int position) {
        // Throws ClassCastException if the holder passed in is not a SliderViewHolder.
        SliderViewHolder viewHolder=(SliderViewHolder)holder;
        // The position indexes the captions list directly. A position past its end throws.
        Caption caption=items.get(position);

        j<Drawable> ref=c.b.a.c_2.d(context).a(caption.imageUrl);
        ref.a(new c.b.a.s.e_2().a(R.drawable.no_image));
        ref.a(c.b.a.o.p.d.c_2.a());
        ref.a(viewHolder.imageView);
    }

    @Override
    public int a() {
        return 4;
    }

    public class SliderViewHolder extends a_2{
        public ImageView imageView;

        public SliderViewHolder(View itemView) {
            super(itemView);
           imageView = (ImageView) itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
