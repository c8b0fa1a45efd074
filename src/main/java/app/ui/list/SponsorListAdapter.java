/*
 * Shows each Label's image in a RecyclerView, loading its imageUrl through Glide with the no_image
 * placeholder and a cross-fade. onCreateViewHolder inflates a row and wraps it in a
 * SponsorViewHolder, and onBindViewHolder fills that holder's ImageView for the given position.
 * Unlike the other adapters here, the constructor takes the list before the context.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Label;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.victor.missionshakti.R;

import java.util.List;

public class SponsorListAdapter extends RecyclerView.Adapter {
    public List<Label> items;
    public Context context;

    public SponsorListAdapter(List<Label> items, Context context) {
        this.items=items;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sponserlist_row,parent,false);
        return new SponsorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SponsorViewHolder instances.
        SponsorViewHolder viewHolder=(SponsorViewHolder)holder;
        Label label=items.get(position);

        RequestBuilder<Drawable> ref=Glide.with(context).load(label.imageUrl);
        ref.apply(new RequestOptions().placeholder(R.drawable.no_image));
        ref.transition(DrawableTransitionOptions.withCrossFade());
        ref.into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
       // items must be non-null; each label becomes one row.
       return items.size();
    }

    public class SponsorViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            this.imageView=itemView.findViewById(R.id.image_view);
        }
    }
}
