/*
 * ResponseListener that runs onSuccess only when the answer's result is 1 and the fragment is
 * still added to a live activity. Failures and answers that arrive late are dropped without any
 * callback.
 */
package com.lin.callback;

import com.lin.app.AppUtils;
import com.lin.fragment.BaseFragment;
import com.lin.http.core.HttpResponse;
import com.lin.http.core.ResponseListener;
import com.lin.util.UiUtils;

public abstract class RequestCallback implements ResponseListener {
	private final BaseFragment fragment;

	public RequestCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public abstract void onSuccess();

	@Override
	public void onResponse(HttpResponse response) {
		if (AppUtils.dataOf(response) != null && UiUtils.isAlive(fragment))
			onSuccess();
	}
}
