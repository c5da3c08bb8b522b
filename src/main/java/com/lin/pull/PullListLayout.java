/*
 * Vertical layout with a hidden ProgressBar above a ListView, both built in code. Loaders attach
 * themselves to the list and show the bar while a page loads.
 */
package com.lin.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

public class PullListLayout extends LinearLayout {
	private final ProgressBar loading;
	private final ListView listView;

	public PullListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		loading = new ProgressBar(context);
		loading.setVisibility(View.GONE);
		addView(loading);
		listView = new ListView(context);
		addView(listView);
	}

	public ListView getListView() {
		return listView;
	}

	public void addHeader(View view) {
		listView.addHeaderView(view);
	}

	public void setLoading(boolean shown) {
		// Uses GONE rather than INVISIBLE, so the list moves up when the bar is hidden.
		loading.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void reset() {
		// Jumps back to the first row, counting header rows.
		listView.setSelection(0);
	}
}
