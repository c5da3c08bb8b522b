/*
 * Shows a paged list of roms filtered by the launching intent or by a search keyword.
 * doPostExecute builds the query parameters from the "type" extra, then attaches a RomListAdapter
 * over a RomDataSource as both the list's adapter and its scroll listener. The search button
 * rebuilds both of them with new parameters.
 */
package com.lin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.androidemu.leo.R;
import com.lin.adapter.RomListAdapter;
import com.lin.data.RomDataSource;
import com.lin.inter.BaseActivity;

import java.util.HashMap;

/**
 * 分类列表
 */
public class RomListActivity extends BaseActivity implements View.OnClickListener{
	private ListView listView;
	private RomDataSource dataSource;
	private RomListAdapter adapter;
	private EditText searchInput;
	@Override
	public void findView() {
		setContentView(R.layout.ac_tab_type_list);
		listView  = (ListView) findViewById(R.id.list);
		searchInput = (EditText) findViewById(R.id.txtSearch);
	}

	@Override
	public void addAction() {
		findViewById(R.id.btn_search).setOnClickListener(this);
		findViewById(R.id.btn_clern).setOnClickListener(this);
	}

	@Override
	public void doPostExecute() {
		HashMap<String, String> param = new HashMap<String, String>();
		String type = getIntent().getStringExtra("type");
		// Type "1" becomes isChinese=1 instead of a type filter, and any other value is sent as
		// type; for example "3" gives type=3. With no extra the map stays empty.
		if (type != null && !type.equals("1")) {
			param.put("type", type);
		}else if(type != null && type.equals("1")){
			param.put("isChinese", "1");
		}
		dataSource = new RomDataSource(this, param);
		adapter = new RomListAdapter(listView, this, R.layout.loading, R.layout.reloading, dataSource);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_search:
			String text = searchInput.getText().toString().trim();
			HashMap<String, String> param = new HashMap<String, String>();
			
			// An empty or blank search falls back to the same filter as the first load; a
			// non-empty keyword is sent on its own, without the type filter.
			if (text.trim().length() == 0) {
				String type = getIntent().getStringExtra("type");
				try{
				if (type != null && !type.equals("1")) {
					param.put("type", type);
				}else if(type != null && type.equals("1")){
					param.put("isChinese", "1");
				}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				param.put("keyword", text);
			}
			dataSource = new RomDataSource(this, param);
			// A new data source and adapter replace the current ones, so the list starts over from
			// the new query.
			RomListAdapter searchAdapter = new RomListAdapter(listView, this, R.layout.loading,
					R.layout.reloading, dataSource);
			listView.setAdapter(searchAdapter);
			listView.setOnScrollListener(searchAdapter);
			
			break;
		case R.id.btn_clern:
			searchInput.setText("");
			break;
		}
	}
	
	protected void onDestroy() {
		if (adapter != null) {
			adapter.cancel();
		}
		super.onDestroy();
	}
}
