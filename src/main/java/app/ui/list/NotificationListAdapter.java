/*
 * Fills rows of a ListView-style widget with each ImageInfo's heading and date. getView inflates a
 * row once, keeps its two text views in a NotificationViewHolder tag, and rebinds them from the
 * static items list on every reuse.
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

import app.model.ImageInfo;

import com.victor.missionshakti.R;

import java.util.ArrayList;

public class NotificationListAdapter extends BaseAdapter implements Filterable {
	public Context context;
	/**
	 * Static, so all instances share one list and each constructor call replaces it.
	 */
	public static ArrayList<ImageInfo> items;

	public NotificationListAdapter(Context context, ArrayList<ImageInfo> items) {
		this.context = context;
		NotificationListAdapter.items = items;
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
		NotificationViewHolder holder = null;
		// Only a freshly inflated row needs findViewById; a recycled one gets its views back from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notificationlist_row, null);
			holder = new NotificationViewHolder();
			holder.heading = (TextView) convertView.findViewById(R.id.heading);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}
		ImageInfo item = items.get(position);
		holder.heading.setText(item.heading);
		holder.date.setText(item.date);
		// Tags the heading view with its position, e.g. Integer 0 for the first row.
		holder.heading.setTag(Integer.valueOf(position));
		return convertView;
	}

	public static class NotificationViewHolder {
		public TextView heading;
		public TextView date;
	}

	@Override
	public Filter getFilter() {
		return null;
	}
}
