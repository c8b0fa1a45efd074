/*
 * Binds a list of SliderItem entries into event rows for a ListView-style widget, showing each
 * entry's date, time, event name and who runs it. getCount and getItem read the static items list
 * that the constructor sets. getView inflates a row once, caches its four text views in an
 * EventViewHolder stored as the row's tag, and refills them each time the row is reused.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model.SliderItem;

import com.victor.missionshakti.R;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter implements Filterable {
	public Context context;
	/**
	 * Static, so every instance shares one list and the latest constructor call replaces it for
	 * all of them.
	 */
	public static ArrayList<SliderItem> items;

	public EventListAdapter(Context context, ArrayList<SliderItem> items) {
		this.context = context;
		EventListAdapter.items = items;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder = null;
		// A null convertView means no recycled row is available; otherwise the holder kept in its
		// tag is reused, so findViewById runs only once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.eventlist_row, null);
			holder = new EventViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.eventName = (TextView) convertView
					.findViewById(R.id.eventname);
			holder.eventBy = (TextView) convertView.findViewById(R.id.eventby);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		SliderItem item = items.get(position);
		holder.date.setText(item.date);
		holder.time.setText(item.time);
		holder.eventName.setText(item.eventName);
		holder.eventBy.setText(item.eventBy);
		// Tags the name view with this row's position, e.g. Integer 3 for the fourth row; the tag
		// changes whenever the view is rebound to another position.
		holder.eventName.setTag(Integer.valueOf(position));
		return convertView;
	}

	public static class EventViewHolder {
		public TextView date;
		public TextView time;
		public TextView eventBy;
		public TextView eventName;
	}

	@Override
	public Filter getFilter() {
		return null;
	}
}
