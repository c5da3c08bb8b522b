// Stand-in for the ad service's client library, which is not to be had here: it keeps what the
// app sets for its ad list and shows no ad.
package com.mobile.app.main;

import android.content.Context;
import android.widget.LinearLayout;

public class GEInstance {
	private static final GEInstance INSTANCE = new GEInstance();
	public boolean openIntegralWall = true;
	public String listName;
	public int listAdLoads;

	public static GEInstance getInstance() {
		return INSTANCE;
	}

	public void setOpenIntegralWall(boolean open) {
		openIntegralWall = open;
	}

	public void loadListAd() {
		listAdLoads++;
	}

	public void setListName(String name) {
		listName = name;
	}

	public void initialize(Context context, String appKey, String channel) {}

	public void setTestMode(boolean testMode) {}

	public void setDownProgressStyle(int style) {}

	public void setScoreRemind(boolean remind) {}

	public void loadPushAd() {}

	public void setNotificationIcon(int icon) {}

	public void loadInterAd(int seconds, int style, LinearLayout container) {}

	public void setInterAdVisible(int visibility) {}

	public void finalize(Context context) {}
}
