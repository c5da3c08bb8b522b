/*
 * Fragment that only inflates the blank layout. Its view and data hooks are empty, and it returns
 * no title.
 */
package com.lin.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.lin.R;

public class BlankFragment extends BaseFragment {

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.blank, null);
		return view;
	}

	@Override
	public final void initView(View v) {

	}

	@Override
	public final void initData() {

	}

	@Override
	public final String getTitle() {
		return null;
	}

}
