package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Label;

import c.b.a.j;

import com.victor.missionshakti.R;

import java.util.List;

/**
 * Shows one label image per row. Items must be non-null, since getItemCount reads its size
 * directly.
 */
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
        // onCreateViewHolder only creates SponsorViewHolder, so this cast holds.
        SponsorViewHolder viewHolder=(SponsorViewHolder)holder;
        Label label=items.get(position);

        // The image request is issued at every bind, because a recycled row may now show a
        // different label.
        j<Drawable> ref=c.b.a.c_2.d(context).a(label.imageUrl);
        ref.a(new c.b.a.s.e_2().a(R.drawable.no_image));
        ref.a(c.b.a.o.p.d.c_2.a());
        ref.a(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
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
