/*
 * Fills a screen's shared header: initHead stores the activity, sets the title text and can show
 * the left button, whose click finishes that activity. initHead must run before changeText or
 * onClick, which both use the stored activity.
 */
package com.lin.inter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.androidemu.leo.R;

public class HeadLayout implements View.OnClickListener{
	private Activity activity;
	/**
	 * 初始化头
	 * 
	 * @param text
	 */
	public void initHead(String text, Activity activity, int rightBtn, boolean leftBtn) {
		this.activity = activity;
		((TextView) activity.findViewById(R.id.title)).setText(text);
		initBtn(rightBtn, leftBtn);
	}
	
	/**
	 * Same as the String version, but text is a string resource id.
	 */
	public void initHead(int text, Activity activity, int rightBtn, boolean leftBtn) {
		this.activity = activity;
		((TextView) activity.findViewById(R.id.title)).setText(text);
		initBtn(rightBtn, leftBtn);
	}
	
	public void initBtn(int rightBtn, boolean leftBtn) {
		// When leftBtn is false the left button keeps its layout visibility and gets no listener.
		if (leftBtn) {
			activity.findViewById(R.id.leftBtn).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.leftBtn).setOnClickListener(this);
		}
	}
	
	public void changeText(String text) {
		((TextView) activity.findViewById(R.id.title)).setText(text);
	}
	
	public void changeText(int text) {
		((TextView) activity.findViewById(R.id.title)).setText(text);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.leftBtn:
			activity.finish();
			break;
		}
	}
}
