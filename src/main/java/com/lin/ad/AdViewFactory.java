/*
 * Makes a fresh LinearLayout to hold an ad, has the GEInstance singleton load an ad into it
 * through loadInterAd, calls setInterAdVisible, and returns the layout.
 */
package com.lin.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.app.main.GEInstance;

public class AdViewFactory {
	public View createAdView(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		GEInstance geInstance = GEInstance.getInstance();
		geInstance.loadInterAd(5, 0, layout);
		geInstance.setInterAdVisible(0);
		return layout;
	}
}
