/*
 * ROM search screen that places an EditText in the action bar and reuses the ROM list layout with
 * RomListLoader. The first load sends an empty key. The keyboard's search action or the search
 * menu item calls performSearch, which writes the trimmed key into the loader's params, resets the
 * model to page 1 and reloads.
 */
package com.lin.fragment;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lin.R;
import com.lin.ad.AdViewFactory;
import com.lin.data.BaseListLoaderData;
import com.lin.data.LoaderModel;
import com.lin.data.RomListLoader;
import com.lin.entity.RomEntity;
import com.lin.pull.PullListLayout;

import java.util.HashMap;
import java.util.Map;

public class SearchFragment extends BaseListFragment<RomEntity> implements
		TextView.OnEditorActionListener {
	private PullListLayout listLayout;
	private EditText searchEdit;

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.rom_list, null);
		listLayout = (PullListLayout) view.findViewById(R.id.list);
		// The host must be an ActionBarActivity with a support action bar. Its custom view
		// replaces the normal title area and holds the search field.
		ActionBar ab = ((ActionBarActivity) getActivity()).getSupportActionBar();
		ab.setDisplayShowCustomEnabled(true);
		ab.setCustomView(R.layout.search_title);
		searchEdit = (EditText)ab.getCustomView().findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(this);
		return view;
	}

	@Override
	public final void initView(View v) {
		try {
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
		LoaderModel model = new LoaderModel(1, 15,	"http://203.0.113.10/nes.action?m=index");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "3");
		params.put("key", "");
		model.params.putAll(params);
		return new RomListLoader(this, model);
	}

	@Override
	public final PullListLayout getPullListLayout() {
		return listLayout;
	}

	@Override
	public final String getTitle() {
		return getString(R.string.commit_search);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			performSearch();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		  if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			  performSearch();
		    }
		  // Returning false leaves the editor's default handling of the action in place, even
		  // after a search was started.
		  return false;
	}
	private void performSearch(){
		 String key = searchEdit.getText().toString().trim();
		  // Blank or whitespace-only input is ignored. Otherwise the keyboard is hidden and the
		  // pull list is reset. isFirst, pageNo and isLoad are also set before loadData, so the
		  // new key is loaded from page 1.
		  if (key.length() > 0) {
			  InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			  imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			  listLayout.reset();
			  getLoader().getLoaderModel().params.put("key", key);
			  getLoader().getLoaderModel().isFirst=true;
			  getLoader().getLoaderModel().pageNo = 1;
			  getLoader().getLoaderModel().isLoad = true;
			  getLoader().loadData(getLoader().getLoaderModel());
		  }
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    inflater.inflate(R.menu.search_menu, menu);
	}
}
