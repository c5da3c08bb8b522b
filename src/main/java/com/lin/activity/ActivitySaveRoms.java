/*
 * Shows a RomGridFragment as the activity's whole content. It adds the fragment only on a fresh
 * start.
 */
package com.lin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lin.fragment.RomGridFragment;

public class ActivitySaveRoms extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restart, the fragment manager restores the earlier fragment, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RomGridFragment()).commit();
	}
}
