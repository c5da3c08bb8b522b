/*
 * Grid adapter that shows each TypeEntity's name, reusing recycled views. The root of type_item
 * must be a TextView, or the cast fails.
 */
package com.lin.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lin.R;
import com.lin.entity.TypeEntity;

import java.util.List;

public class TypeGridAdapter extends ItemAdapter<TypeEntity> {
	public TypeGridAdapter(List<TypeEntity> types, Fragment fragment) {
		super(types);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) inflate(convertView, parent, R.layout.type_item);
		view.setText(items.get(position).name);
		return view;
	}
}
