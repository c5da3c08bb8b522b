/*
 * Paged pull-to-refresh list of ROMs in one category, fetched by RomListLoader with a fixed type
 * value and the typeId fragment parameter. These typeId and title parameters match the options
 * TypeGridFragment builds for its "romlist" URI. The search menu item opens a "searchlist" URI.
 */
package com.lin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.lin.R;
import com.lin.ad.AdViewFactory;
import com.lin.data.BaseListLoaderData;
import com.lin.data.LoaderModel;
import com.lin.data.RomListLoader;
import com.lin.entity.RomEntity;
import com.lin.pull.PullListLayout;
import com.lin.util.UriBuilder;

import java.util.HashMap;
import java.util.Map;

public class RomListFragment extends BaseListFragment<RomEntity>{
	private PullListLayout listLayout;

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.rom_list, null);
		listLayout = (PullListLayout) view.findViewById(R.id.list);
		return view;
	}

	@Override
	public final void initView(View v) {
		try {
			// The ad container is optional; a missing view or any failure adding the ad is printed
			// and ignored.
			if (v.findViewById(R.id.add_bd) != null)
				((RelativeLayout) v.findViewById(R.id.add_bd))
						.addView(new AdViewFactory().createAdView(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void initData() {

	}

	@Override
	public final BaseListLoaderData<RomEntity> createLoader() {
		LoaderModel model = new LoaderModel(1, 15,
				"http://203.0.113.10/nes.action?m=index");
		// getParam's value is turned into a String by concatenation, and a missing typeId becomes
		// "0", which is sent with the list request.
		String t = getParam("typeId") == null ? "0" : getParam("typeId") + "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		params.put("typeId", t);
		model.params.putAll(params);
		return new RomListLoader(this, model);
	}

	@Override
	public final PullListLayout getPullListLayout() {
		return listLayout;
	}

	@Override
	public final String getTitle() {
		// Because of the concatenation, a missing title parameter appears as the text "null".
		return "" + getParam("title");
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    inflater.inflate(R.menu.search_menu, menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriBuilder.build("searchlist", null))));
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
