/*
 * Hosts the app's three-tab main screen and handles leaving it. The base onCreate calls findView,
 * addAction, init and doPostExecute in that order. findView sets the layout, the header and the
 * geInstance options. init builds the tabs through setTabHostTab, and doPostExecute styles those
 * three tab indicators and creates storage directories. A Back press with no recorded score opens
 * an exit dialog whose choices rate the app, quit or stay.
 */
package com.lin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.androidemu.leo.R;
import com.lin.inter.BaseTabActivity;
import com.lin.inter.HeadLayout;
import com.lin.util.MarketConstants;
import com.umeng.a.a;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MainTabActivity extends BaseTabActivity implements View.OnClickListener {
	/**
	 * Request code passed to showDialog and matched in onCreateDialog; both sides read this one
	 * field.
	 */
	private static int EXIT_DIALOG_ID = 110;
	@Override
	public void findView() {
		// The layout is set here, before init runs, because init reads the tab host and tab widget
		// out of it.
		setContentView(R.layout.ac_index_back);
		HeadLayout headLayout = new HeadLayout();
		headLayout.initHead(R.string.app_label, this, 0, false);

		// geInstance is fetched in the base onCreate before findView runs, so it is ready here;
		// the settings that follow are applied before loadPushAd is called.
		geInstance.initialize(MainTabActivity.this, "YOUR_APP_KEY",
				"T1001");
		geInstance.setTestMode(false);
		geInstance.setDownProgressStyle(0);
		geInstance.setOpenIntegralWall(false);
		geInstance.setScoreRemind(false);
		findViewById(R.id.rightBtn).setVisibility(View.VISIBLE);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		geInstance.loadPushAd();
		// 设置通知的Icon
		geInstance.setNotificationIcon(R.drawable.icon);
	}

	@Override
	public void addAction() {

	}

	@Override
	public void doPostExecute() {
		a.c(this);
		UmengUpdateAgent.update(this);
		// Indexes 0 to 2 match the three tabs that setTabHostTab added during init, giving the
		// left, middle and right selectors; with fewer tabs getChildAt returns null and the call
		// throws.
		tw.getChildAt(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_l_bg_selector));
		tw.getChildAt(1).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_selector));
		tw.getChildAt(2).setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_r_bg_selector));
		// mkdir creates only the last element of each path, so a directory whose parent does not
		// exist stays missing; SDCARD is made first so that any later path inside it can be
		// created. Any exception is only logged.
		try {
			File sdcardFile = new File(MarketConstants.SDCARD);
			if (!sdcardFile.exists()) {
				sdcardFile.mkdir();
			}

			File image_path = new File(MarketConstants.IMAGE_PATH);
			if (!image_path.exists()) {
				image_path.mkdir();
			}

			File save_roms = new File(MarketConstants.SAVE_ROMS);
			if (!save_roms.exists()) {
				save_roms.mkdir();
			}

			File use_roms = new File(MarketConstants.USE_ROMS);
			if (!use_roms.exists()) {
				use_roms.mkdir();
			}
			
			File native_roms = new File(MarketConstants.NATIVE_ROMS);
			if (!native_roms.exists()) {
				native_roms.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void setTabHostTab() {
		// The order of these calls fixes each tab's index used in doPostExecute: 0 is msg_native
		// with RomListActivity, 1 is msg_web with ActivityType, 2 is msg_save with
		// ActivitySaveRoms.
		mTabHost.addTab(buildTab(new Intent(this, RomListActivity.class),
				getResources().getString(R.string.msg_native)));
		mTabHost.addTab(buildTab(new Intent(this, ActivityType.class),
				getResources().getString(R.string.msg_web)));
		mTabHost.addTab(buildTab(new Intent(this, ActivitySaveRoms.class),
				getResources().getString(R.string.msg_save)));
	}

	/**
	 * Each tab uses its title as both its tag and its label, shown in an inflated indicator's
	 * tab_title view, and starts the given activity as its content; inflater is set in init before
	 * setTabHostTab runs.
	 */
	private TabHost.TabSpec buildTab(Intent intent, String tab) {
		TabHost.TabSpec spec = mTabHost.newTabSpec(tab);
		View view = inflater.inflate(R.layout.tab__text_indicator, null);
		TextView text = (TextView) view.findViewById(R.id.tab_title);
		text.setText(tab);
		spec.setIndicator(view);
		spec.setContent(intent);
		return spec;
	}

	@Override
	public TabHost.TabSpec createNewTab(Intent intent, String tid, int drawable) {
		return null;
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == EXIT_DIALOG_ID) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			// Item positions map to the switch cases below: 0 opens the store page to rate the
			// app, 1 quits, 2 closes the dialog.
			final CharSequence[] items = {
					getString(R.string.msg_score),
					getString(R.string.confirm),
					getString(R.string.cancel) };

			builder.setTitle("Exit");
			/**
			 * 此行代码的作用是使该对话框可以使用Back取消
			 */
			builder.setCancelable(true);

			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
					case 0:
						Intent intent = new Intent(
								Intent.ACTION_VIEW);
						try {
							intent.setData(Uri.parse("market://details" + "?id="
									+ getPackageName()));
							// If no installed activity handles the market URI, resolveActivity
							// returns null and a toast is shown instead; in both cases the
							// activity then finishes.
							if (getPackageManager().resolveActivity(intent, 0) != null) {
								startActivity(intent);
							} else {
								Toast.makeText(
										getContext(),
										getString(R.string.msg_pub_socre),
										300).show();
							}
						} catch (Exception e) {
							Toast.makeText(getContext(),  getString(R.string.msg_pub_socre),
									300).show();
						}
						finish();
						break;
					case 1:
						// After finishing, the process is killed, which ends the whole app rather
						// than only this screen.
						finish();
						try {
							android.os.Process.killProcess(android.os.Process.myPid());
						} catch (Throwable e) {
							e.printStackTrace();
						}
						break;
					case 2:
						dialog.cancel();
						break;
					}
				}
			});
			return builder.create();
		} else {
			return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( (keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Only when config reports no score does Back open the dialog and return false without
			// calling super; otherwise, and for repeated key events, the default Back handling
			// runs. config is set in init.
			if (!config.getScore()) {
				showDialog(EXIT_DIALOG_ID);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		a.b(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		a.a(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rightBtn:
			// Tapping the header's right button, made visible in findView, sets options on
			// geInstance and then calls loadListAd.
			if (geInstance != null) {
				geInstance.setOpenIntegralWall(false);
				geInstance.loadListAd();
				geInstance.setListName("推荐");
			}
			break;
		}
	}
}
