/*
 * Builds and sends one ROM list page request. It copies the filters and adds pageNo plus a fixed
 * page size of 15; the caller advances pageNo after a page arrives.
 */
package com.lin.data;

import android.content.Context;

import com.lin.app.AppUtils;
import com.lin.app.MApplication;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.ResponseListener;

import java.util.HashMap;

public class RomDataSource {
	public static final int PAGE_SIZE = 15;
	private final HashMap<String, String> filters;
	/**
	 * Starts at 1 and is advanced by the caller, so one source must not be shared by two lists.
	 */
	public int pageNo = 1;

	public RomDataSource(Context context, HashMap<String, String> filters) {
		this.filters = filters;
	}

	/**
	 * Returns the request so the caller can cancel it; the answer reaches listener on the main
	 * thread.
	 */
	public ApiRequest load(ResponseListener listener) {
		HashMap<String, String> params = new HashMap<String, String>(filters);
		params.put("pageNo", pageNo + "");
		params.put("pageSize", PAGE_SIZE + "");
		ApiRequest request = AppUtils.createRequest("http://203.0.113.10/nes.action?m=list", params, null);
		MApplication.getInstance().getRequestManager().execute(request, listener);
		return request;
	}
}
