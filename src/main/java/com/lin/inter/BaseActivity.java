/*
 * Base for plain screens: onCreate gets the shared GEInstance, then calls findView, addAction,
 * init and doPostExecute in that order. Subclasses therefore set their layout first and can rely
 * on config in doPostExecute. init loads an ad into an adcontainer view only when the layout has
 * one, and onDestroy passes this activity to geInstance.finalize.
 */
package com.lin.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.androidemu.leo.R;
import com.lin.util.Config;
import com.mobile.app.main.GEInstance;

public abstract class BaseActivity extends Activity implements ActivityInter{
    public GEInstance geInstance;
    protected Config config;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		geInstance = GEInstance.getInstance();
		findView();
		addAction();
		init();
		doPostExecute();
	}
	
	public void init() {
		config = Config.getInstance(getApplication());
		if (findViewById(R.id.adcontainer) != null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.adcontainer);
			if (geInstance != null) {
				geInstance.loadInterAd(5, 0, layout);
				geInstance.setInterAdVisible(0);
			}
		}
	}
	
	 public Context getContext(){
	 	return this;
	 }

     @Override
     protected void onDestroy() {
     	super.onDestroy();
    	if (geInstance != null) {
    		geInstance.finalize(this);
		}
     }
}
