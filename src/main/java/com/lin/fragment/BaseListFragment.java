/*
 * List fragment base. In onViewCreated it creates the loader and requests the first page, after
 * onCreateView has built the PullListLayout the loader attaches to.
 */
package com.lin.fragment;

import android.os.Bundle;
import android.view.View;

import com.lin.data.BaseListLoaderData;
import com.lin.pull.PullListLayout;

public abstract class BaseListFragment<T> extends BaseFragment {
	private BaseListLoaderData<T> loader;

	public abstract BaseListLoaderData<T> createLoader();

	public abstract PullListLayout getPullListLayout();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loader = createLoader();
		loader.loadData(loader.getLoaderModel());
	}

	/**
	 * Returns null until onViewCreated has run.
	 */
	public BaseListLoaderData<T> getLoader() {
		return loader;
	}
}
