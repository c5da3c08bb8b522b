/*
 * Base for tab screens, with the same onCreate order as BaseActivity: findView, addAction, init,
 * doPostExecute. init loads config and runs a one-time reset step. It then prepares the tab host,
 * widget and inflater, asks the subclass to add its tabs through setTabHostTab, and only then
 * registers this activity as the tab change listener. onDestroy hands this activity to
 * geInstance.finalize.
 */
package com.lin.inter;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.androidemu.leo.R;
import com.lin.db.RomDbHelper;
import com.lin.util.Config;
import com.mobile.app.main.GEInstance;

import java.io.File;

public abstract class BaseTabActivity extends TabActivity implements TabHost.OnTabChangeListener,ActivityInter {
    public GEInstance geInstance;
	protected TabHost mTabHost;
	protected TabWidget tw;
	protected LayoutInflater inflater;
	protected Config config;

    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		geInstance = GEInstance.getInstance();
		findView();
		addAction();
		init();
		doPostExecute();
    }
    
    public Context getContext(){
    	return this;
    }
    
    public void init() {
    	config = Config.getInstance(getApplicationContext());
    	// One-time step for stored values below 4: resets dpadDeadZone to 2 and deletes the
    	// database file at getDatabasePath(RomDbHelper.DATABASE_NAME). putUpdate(4) comes last,
    	// so the step is skipped on later starts.
    	if (config.getUpdate() < 4) {
			config.setParam("dpadDeadZone", 2);
    		File dbFile = getDatabasePath(RomDbHelper.DATABASE_NAME);
    		if (dbFile.exists()) {
				dbFile.delete();
			}
    		config.putUpdate(4);
		}
    	mTabHost = getTabHost();
    	// Setup with the local activity manager is needed because the tabs use Intents as content,
    	// which TabHost starts as embedded activities.
    	mTabHost.setup(getLocalActivityManager());
    	tw = mTabHost.getTabWidget();
    	inflater = LayoutInflater.from(this);
    	// tw and inflater must already be set at this point, since subclasses build indicators
    	// with inflater here and style the children of tw afterwards.
    	setTabHostTab();
    	mTabHost.setOnTabChangedListener(this);
    	if (findViewById(R.id.adcontainer) != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.adcontainer);
			if (geInstance != null) {
				geInstance.loadInterAd(5, 0, layout);
				geInstance.setInterAdVisible(0);
			}
		}
	}
    
    /**
     * Called from init once the tab host is ready; subclasses add their tabs here.
     */
    public abstract void setTabHostTab();

	public abstract TabHost.TabSpec createNewTab(Intent intent, String tid, int drawable);
	

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (geInstance != null) {
    		geInstance.finalize(this);
		}
    }
}
