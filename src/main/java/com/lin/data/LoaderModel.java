/*
 * Mutable paging request for BaseListLoaderData. It holds where to ask, the fixed params, and the
 * state the loader updates after each answer.
 */
package com.lin.data;

import java.util.HashMap;
import java.util.Map;

public class LoaderModel {
	/**
	 * The page to ask for next; the loader adds one after each successful page.
	 */
	public int pageNo;
	public int pageSize;
	public String url;
	public final Map<String, String> params = new HashMap<String, String>();
	public boolean isShowLoading = true;
	/**
	 * Stays true until the first successful page, which then replaces any existing rows.
	 */
	public boolean isFirst = true;
	/** The last page was full: there may be another. */
	public boolean isLoad = true;

	public LoaderModel(int pageNo, int pageSize, String url) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.url = url;
	}
}
