/*
 * Shows SliderImage thumbnails in a RecyclerView, loading each imageUrl through Glide. It also
 * supplies a touch listener that turns taps and long presses on those thumbnails into callbacks
 * carrying the item's adapter position. onCreateViewHolder inflates a thumbnail cell and wraps it
 * in a ThumbnailHolder, which onBindViewHolder then fills for the given position.
 * GalleryTouchListener feeds each touch through a GestureDetector and maps the touch point to the
 * child view under it.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SliderImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.victor.missionshakti.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SliderImage> items;

    public GalleryAdapter(Context context, List<SliderImage> items){
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
       // items must be non-null; its size is the number of cells.
       return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ThumbnailHolder instances.
        ThumbnailHolder viewHolder=(ThumbnailHolder)holder;
        SliderImage item=items.get(position);
        Log.d("Volley", "onBindViewHolder: "+item);
        RequestBuilder<Drawable> ref=Glide.with(context).load(item.imageUrl);
        // Shows the no_image drawable until the download finishes, then cross-fades to the loaded
        // picture; into() starts the request for this cell's ImageView.
        ref.apply(new RequestOptions().placeholder(R.drawable.no_image));
        ref.transition(DrawableTransitionOptions.withCrossFade());
        ref.into(viewHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail,parent,false);
        return new ThumbnailHolder(v);
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public ThumbnailHolder(View itemView) {
            super(itemView);
            this.thumbnail=itemView.findViewById(R.id.thumbnail);
        }
    }

    /**
     * Callbacks for GalleryTouchListener; position is the adapter position, which can be
     * RecyclerView.NO_POSITION when the child no longer maps to an item.
     */
    public static interface OnThumbnailClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener{
        public GestureDetector gestureDetector;
        public OnThumbnailClickListener listener;

        public GalleryTouchListener(Context context,final RecyclerView recyclerView,final OnThumbnailClickListener listener){
            this.listener=listener;
            gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap-up event,
                    // which is what onInterceptTouchEvent waits for before firing onItemClick.
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are raised by the detector after a delay, so the child is
                    // looked up again from the press coordinates.
                    View childView=recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if(childView!=null && listener!=null){
                        listener.onItemLongClick(childView,recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            View childView=rv.findChildViewUnder(event.getX(), event.getY());
            // a confirmed single tap on a child counts as an item click
            if(childView!=null && listener!=null && gestureDetector.onTouchEvent(event)){
                listener.onItemClick(childView,rv.getChildAdapterPosition(childView));
            }
            // Returning false never takes over the touch stream, so the RecyclerView keeps
            // scrolling and dispatching to children as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
