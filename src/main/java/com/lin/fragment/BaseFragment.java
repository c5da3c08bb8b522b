/*
 * Fragment base that fixes the order of view setup. createView builds the view, initView binds it,
 * initData starts loading, and then a non-null title is set on the host activity. It also turns on
 * the options menu and reads query parameters from the activity's launch URI.
 */
package com.lin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	public abstract View createView(LayoutInflater inflater);

	public abstract void initView(View v);

	public abstract void initData();

	public abstract String getTitle();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createView(inflater);
		initView(view);
		// initData runs before the view is attached to the window, so it must not rely on measured
		// sizes.
		initData();
		String title = getTitle();
		if (title != null)
			getActivity().setTitle(title);
		return view;
	}

	public String getParam(String name) {
		Uri uri = getActivity().getIntent().getData();
		return uri == null ? null : uri.getQueryParameter(name);
	}
}
