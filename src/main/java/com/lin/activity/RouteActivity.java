/*
 * Picks a fragment from the host part of the launching URI and shows it as the whole screen.
 * "romlist" gives the ROM list, "searchlist" the search screen, and any other host the comments
 * screen.
 */
package com.lin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import com.lin.fragment.CommentFragment;
import com.lin.fragment.RomListFragment;
import com.lin.fragment.SearchFragment;

public class RouteActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			String route = getIntent().getData().getHost();
			Fragment fragment = "romlist".equals(route) ? new RomListFragment()
					: "searchlist".equals(route) ? new SearchFragment() : new CommentFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
