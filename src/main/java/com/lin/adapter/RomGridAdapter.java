/*
 * Grid adapter over a fixed ROM list. Every cell is drawn by RomListLoader.getRomView, so grid
 * cells and list rows share one layout and binding.
 */
package com.lin.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lin.data.RomListLoader;
import com.lin.entity.RomEntity;

import java.util.List;

public class RomGridAdapter extends ItemAdapter<RomEntity> {
	public RomGridAdapter(List<RomEntity> roms, Fragment fragment) {
		super(roms);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return RomListLoader.getRomView(items.get(position), convertView, parent);
	}
}
