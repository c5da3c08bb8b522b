/*
 * Fragment base that stacks a loading indicator over the subclass's content in a FrameLayout. The
 * indicator is added last, so it draws on top until hidden. Subclasses build their content in
 * createContentView and fetch data in loadContent, receiving answers as a ResponseListener.
 */
package com.lin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lin.http.core.ResponseListener;
import com.lin.view.LoadingView;

public abstract class BaseDataFragment extends BaseFragment implements ResponseListener {
	private LoadingView loadingView;

	public abstract View createContentView(LayoutInflater inflater);

	public abstract void loadContent();

	@Override
	public final View createView(LayoutInflater inflater) {
		FrameLayout frame = new FrameLayout(getActivity());
		frame.addView(createContentView(inflater));
		// getLoadingView returns null until createView has run.
		loadingView = new LoadingView(getActivity());
		frame.addView(loadingView);
		return frame;
	}

	public LoadingView getLoadingView() {
		return loadingView;
	}
}
