/*
 * Category grid. loadContent requests page 1 with page size 10, and onResponse parses the reply
 * into the types list behind TypeGridAdapter. A tap opens a "romlist" URI carrying the category's
 * flag as typeId and its name as title.
 */
package com.lin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.lin.R;
import com.lin.adapter.TypeGridAdapter;
import com.lin.app.AppUtils;
import com.lin.app.MApplication;
import com.lin.entity.TypeEntity;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.HttpResponse;
import com.lin.util.UiUtils;
import com.lin.util.UriBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypeGridFragment extends BaseDataFragment implements OnClickListener,OnItemClickListener{
	private GridView gridView;
	private TypeGridAdapter adapter;
	private ArrayList<TypeEntity> types = new ArrayList<TypeEntity>();

	@Override
	public final View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.grid_fragment, null);
		gridView = (GridView) view.findViewById(R.id.grid);
		return view;
	}

	@Override
	public final void initView(View view) {
		gridView.setOnItemClickListener(this);
	}

	@Override
	public final void initData() {
		adapter = new TypeGridAdapter(types, this);
		gridView.setAdapter(adapter);
		loadContent();
	}

	@Override
	public final void onClick(View v) {
		
	}
	
	@Override
	public final void loadContent()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("pageNo", "1");
		params.put("pageSize", "10");
		ApiRequest conn = AppUtils
				.createRequest("http://203.0.113.10/nes.action?m=index", params, null);
		MApplication
				.getInstance()
				.getRequestManager()
				.execute(conn,this);		
	}

	@Override
	public final void onResponse(HttpResponse response) {
		getLoadingView().hide();
		// The reply must be JSON whose "result" is 1 and whose "data" is parsed by
		// AppUtils.parseList with TypeListToken. Any other result value, or a JSON error, falls
		// through and finishes the host activity if it is still alive. A null result only hides
		// the loading view.
		if (response.result() != null) {
			try {
				JSONObject o = new JSONObject(response.result().toString());
				int count = o.getInt("result");
				if (count == 1) {
					ArrayList<TypeEntity> list = AppUtils.parseList(o.getString("data"),new TypeListToken());
					// The list is replaced, not appended, so a repeated load doesn't duplicate
					// categories.
					types.clear();
					types.addAll(list);
					adapter.notifyDataSetChanged();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Activity activity = getActivity();
			if(UiUtils.isAlive(activity))	activity.finish();
		}
	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TypeEntity entity = (TypeEntity) adapter.getItem(position);
		Map<String,Object> option = new HashMap<String,Object>();
		// The flag is turned into a String so that UriBuilder receives it, along with the name, as
		// the typeId and title options.
		option.put("typeId", entity.flag+"");
		option.put("title", entity.name);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriBuilder.build("romlist", option))));
	}	
}
