/*
 * Base for paged lists shown in a fragment's PullListLayout. The object is both the list's adapter
 * and its scroll listener. It posts form requests built from a LoaderModel and appends each parsed
 * page. LoaderModel holds the paging state (next page, first load, more pages), while subclasses
 * only parse the payload and draw rows. The fragment's first loadData call starts loading; later
 * pages load when the last row scrolls into view.
 */
package com.lin.data;

import android.widget.AbsListView;
import android.widget.ListView;

import com.lin.adapter.ItemAdapter;
import com.lin.app.AppUtils;
import com.lin.app.MApplication;
import com.lin.fragment.BaseListFragment;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.HttpResponse;
import com.lin.http.core.RequestManager;
import com.lin.http.core.ResponseListener;
import com.lin.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseListLoaderData<T> extends ItemAdapter<T> implements ResponseListener, AbsListView.OnScrollListener {
	protected final BaseListFragment<T> fragment;
	private final LoaderModel model;
	private ApiRequest request;

	public BaseListLoaderData(BaseListFragment<T> fragment, LoaderModel model) {
		super(new ArrayList<T>());
		this.fragment = fragment;
		this.model = model;
		// The fragment's PullListLayout must already exist, so this is built only after the
		// fragment's view is created.
		ListView list = fragment.getPullListLayout().getListView();
		list.setAdapter(this);
		list.setOnScrollListener(this);
	}

	public LoaderModel getLoaderModel() {
		return model;
	}

	public void loadData(LoaderModel model) {
		RequestManager manager = MApplication.getInstance().getRequestManager();
		// Cancels any earlier request so that its answer cannot be appended after this one.
		if (request != null)
			manager.cancel(request);
		// Copies the model's params, so the page fields added next never end up in model.params.
		Map<String, String> params = new HashMap<String, String>(model.params);
		params.put("pageNo", model.pageNo + "");
		params.put("pageSize", model.pageSize + "");
		request = AppUtils.createRequest(model.url, params, null);
		// The progress bar is shown according to isShowLoading and is hidden again in onResponse.
		fragment.getPullListLayout().setLoading(model.isShowLoading);
		manager.execute(request, this);
	}

	public void addItem(T item) {
		// New items go to the top without touching the paging state.
		items.add(0, item);
		notifyDataSetChanged();
	}

	protected abstract ArrayList<T> parse(String data);

	@Override
	public void onResponse(HttpResponse response) {
		request = null;
		// An answer that arrives after the fragment has left its activity is ignored before any
		// view is touched.
		if (!UiUtils.isAlive(fragment))
			return;
		fragment.getPullListLayout().setLoading(false);
		String data = AppUtils.dataOf(response);
		// After a failure, the paging state is unchanged. A failed later page is retried by the
		// next scroll; a failed first page is not, because onScroll waits until isFirst is
		// cleared.
		if (data == null)
			return;
		ArrayList<T> page = parse(data);
		// The first successful page replaces any rows added earlier, for example through addItem.
		if (model.isFirst)
			items.clear();
		model.isFirst = false;
		items.addAll(page);
		model.pageNo++;
		// With pageSize 20, a page of 20 keeps isLoad true, while a page of 7 marks the end.
		model.isLoad = page.size() >= model.pageSize;
		notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Allows one request at a time, only after the first page has arrived, and only while the
		// last page was full.
		if (request == null && model.isLoad && !model.isFirst && firstVisibleItem + visibleItemCount >= totalItemCount)
			loadData(model);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
