/*
 * Endless ROM list for a plain ListView. It asks RomDataSource for a page and appends the parsed
 * ROMs. When the user scrolls to the end and the last page was full, it asks for the next page. A
 * footer shows progress; on a failed or non-success answer a reload footer appears instead, and
 * tapping it retries. The request field doubles as the "load running" flag, so only one page is
 * fetched at a time.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lin.app.AppUtils;
import com.lin.app.MApplication;
import com.lin.data.RomDataSource;
import com.lin.data.RomListLoader;
import com.lin.entity.RomEntity;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.HttpResponse;
import com.lin.http.core.ResponseListener;

import java.util.ArrayList;

public class RomListAdapter extends ItemAdapter<RomEntity> implements AbsListView.OnScrollListener,
		ResponseListener, View.OnClickListener {
	private final ListView listView;
	private final View loading;
	private final View reloading;
	private final RomDataSource query;
	private ApiRequest request;
	/**
	 * Stays true until a page comes back shorter than PAGE_SIZE; after that, scrolling starts no
	 * more loads.
	 */
	private boolean more = true;

	public RomListAdapter(ListView listView, Context context, int loadingLayout, int reloadingLayout,
			RomDataSource query) {
		super(new ArrayList<RomEntity>());
		this.listView = listView;
		this.query = query;
		loading = LayoutInflater.from(context).inflate(loadingLayout, null);
		reloading = LayoutInflater.from(context).inflate(reloadingLayout, null);
		reloading.setOnClickListener(this);
		// The first page is requested inside the constructor, so listView must already be able to
		// take footers.
		loadPage();
	}

	private void loadPage() {
		// Swaps the retry footer for the progress footer; the progress footer is added as not
		// selectable.
		listView.removeFooterView(reloading);
		listView.addFooterView(loading, null, false);
		request = query.load(this);
	}

	public void cancel() {
		if (request != null)
			MApplication.getInstance().getRequestManager().cancel(request);
		// Clearing the field lets the next scroll to the end start a new load.
		request = null;
	}

	@Override
	public void onResponse(HttpResponse response) {
		// Cleared first so that a later scroll or a retry tap can start a new request, even when
		// this one failed.
		request = null;
		listView.removeFooterView(loading);
		String data = AppUtils.dataOf(response);
		if (data == null) {
			listView.addFooterView(reloading);
			return;
		}
		ArrayList<RomEntity> page = RomListLoader.parseRoms(data);
		items.addAll(page);
		// The page number advances only on success, so a retry asks for the same page again. For
		// example, 15 items at pageNo 1 move to pageNo 2 with more still true; 9 items set more to
		// false.
		query.pageNo++;
		more = page.size() >= RomDataSource.PAGE_SIZE;
		notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires once the last row is visible, for example first 10 + visible 5 >= total 15. The
		// empty check stops scroll callbacks from starting a second load before the first page has
		// arrived.
		if (request == null && more && !items.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount)
			loadPage();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onClick(View v) {
		loadPage();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return RomListLoader.getRomView(items.get(position), convertView, parent);
	}
}
