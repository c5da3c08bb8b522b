package com.lin.data;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lin.R;
import com.lin.app.AppUtils;
import com.lin.entity.RomEntity;
import com.lin.fragment.BaseListFragment;
import com.lin.util.UriBuilder;
import com.lin.view.MNetImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RomListLoader extends BaseListLoaderData<RomEntity> implements AdapterView.OnItemClickListener {
	public RomListLoader(BaseListFragment<RomEntity> fragment, LoaderModel model) {
		super(fragment, model);
		// Set after super, which has already made this object the same list's adapter and scroll
		// listener.
		fragment.getPullListLayout().getListView().setOnItemClickListener(this);
	}

	@Override
	protected ArrayList<RomEntity> parse(String data) {
		return parseRoms(data);
	}

	public static ArrayList<RomEntity> parseRoms(String data) {
		return AppUtils.parseList(data, new TypeToken<ArrayList<RomEntity>>() {
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRomView(items.get(position), convertView, parent);
	}

	/**
	 * rom_item must contain an MNetImageView with id icon and TextViews with ids name and up. The
	 * up count is converted to a String because an int passed to setText is read as a resource id.
	 */
	public static View getRomView(RomEntity rom, View convertView, ViewGroup parent) {
		View view = inflate(convertView, parent, R.layout.rom_item);
		((MNetImageView) view.findViewById(R.id.icon)).loadImage(rom.icon, true);
		((TextView) view.findViewById(R.id.name)).setText(rom.name);
		((TextView) view.findViewById(R.id.up)).setText(String.valueOf(rom.up));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the parent rather than items, so header rows added to the list do
		// not shift the index.
		RomEntity rom = (RomEntity) parent.getItemAtPosition(position);
		Map<String, Object> option = new HashMap<String, Object>();
		option.put("title", rom.name);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UriBuilder.build("rom", option)));
		intent.putExtra("rom", rom);
		fragment.startActivity(intent);
	}
}
