/*
 * Lists Location entries with a thumbnail and stall details, and lets the list be narrowed by a
 * text query. The constructor points both static lists at the same list. getFilter builds a Filter
 * whose performFiltering matches the query against the full items list and whose publishResults
 * swaps in the matches and notifies the widget. getCount, getItem and getView read only
 * filteredItems, so every change to what is shown goes through that swap.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Location;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.victor.missionshakti.R;

import java.util.ArrayList;

public class LocationListAdapter extends BaseAdapter implements Filterable {
	public Context context;
	public static ArrayList<Location> items;
	/**
	 * Starts as the same list as items; after a filter pass it holds a new list with only the
	 * matching entries.
	 */
	public static ArrayList<Location> filteredItems;

	public LocationListAdapter(Context context, ArrayList<Location> items) {
		this.context = context;
		LocationListAdapter.items = items;
		LocationListAdapter.filteredItems = items;
	}

	@Override
	public int getCount() {
		if (filteredItems == null) {
			return 0;
		}
		return filteredItems.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			public FilterResults performFiltering(CharSequence constraint) {
				// The query and each field below are lowercased, so matching ignores case.
				String filter=constraint.toString().toLowerCase();
				// Always starts from the full items list rather than the current filteredItems, so
				// a new query replaces the previous one instead of narrowing it further.
				ArrayList<Location> filteredItems=LocationListAdapter.items;

				// the "select category" placeholder matches every entry
				if(filter.equals("select category")){
					Log.d("LocationListAdapter", "performFiltering2: "+filter);
					filter="";
				}

				Log.d("LocationListAdapter", "performFiltering: "+filter);
				FilterResults result=new FilterResults();
				int count=filteredItems.size();
				final ArrayList<Location> newFiltered=new ArrayList<Location>(count);
				Location filterableString=null;

				// An entry is kept when the query is a substring of its name, category, district
				// or products; e.g. query "silk" keeps a location whose products are "Silk
				// Sarees". All four fields must be non-null for toLowerCase to succeed.
				for(int i=0;i<count;i++){
					filterableString=filteredItems.get(i);
					if( filterableString.name.toLowerCase().contains(filter)
							|| filterableString.category.toLowerCase().contains(filter)
							|| filterableString.district.toLowerCase().contains(filter)
							|| filterableString.products.toLowerCase().contains(filter)){
						newFiltered.add(filterableString);
					}
				}

				result.values=newFiltered;
				result.count=newFiltered.size();

				return result;
			}

			@Override
			public void publishResults(CharSequence constraint,
										  FilterResults results) {
				// Swapping the static list and then notifying makes getCount, getItem and getView
				// show the new set on the next layout.
				LocationListAdapter.filteredItems=(ArrayList<Location>)results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public Object getItem(int position) {
		return filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.loclist_row, null);
			holder = new LocationViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.stallNo = (TextView) convertView.findViewById(R.id.stallno);
			holder.district = (TextView) convertView.findViewById(R.id.district);
			holder.category = (TextView) convertView.findViewById(R.id.category);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			convertView.setTag(holder);
		} else {
			holder = (LocationViewHolder) convertView.getTag();
		}
		Location loc = filteredItems.get(position);
		// Without an image the pending Glide load is cleared, so a recycled row does not keep the
		// previous location's picture.
		if(loc.image!=null && !loc.image.isEmpty()){
			RequestBuilder<Drawable> reqBuilder = Glide.with(context).load(loc.image);
			reqBuilder.apply(new RequestOptions()
					.placeholder(R.drawable.no_image));
			reqBuilder.transition(DrawableTransitionOptions.withCrossFade());
			reqBuilder.into(holder.thumbnail);
		} else {
			Glide.with(context).clear(holder.thumbnail);
		}

		holder.name.setText(loc.name);
		// Displays e.g. "Stall No: 12" for stallNo 12.
		holder.stallNo.setText("Stall No: "+loc.stallNo);
		holder.district.setText(loc.district);
		holder.category.setText(loc.category);
		holder.phone.setText(loc.phone);
		holder.name.setTag(Integer.valueOf(position));
		return convertView;
	}

	public static class LocationViewHolder {
		public TextView name;
		public TextView stallNo;
		public TextView district;
		public TextView category;
		public TextView phone;
		public ImageView thumbnail;
	}
}
