/*
 * ProgressBar used as the overlay in BaseDataFragment; hide takes it out of the layout once the
 * content is ready.
 */
package com.lin.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
	public LoadingView(Context context) {
		super(context);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
