/*
 * Base adapter over one shared List. Count, item and id come straight from that list, so
 * subclasses only supply getView. Subclasses change items and then call notifyDataSetChanged.
 */
package com.lin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {
	protected final List<T> items;

	protected ItemAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when items are inserted at the front.
		return position;
	}

	/**
	 * Reuses the recycled row when the list offers one. Otherwise it inflates the layout against
	 * parent without attaching it, because the list adds the row itself.
	 */
	protected static View inflate(View convertView, ViewGroup parent, int layout) {
		return convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}
}
