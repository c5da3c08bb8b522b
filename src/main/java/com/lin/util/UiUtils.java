/*
 * Checks whether a UI owner can still take updates. An activity must exist and not be finishing; a
 * fragment must also be added.
 */
package com.lin.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class UiUtils {
	public static boolean isAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	public static boolean isAlive(Fragment fragment) {
		return fragment.isAdded() && isAlive(fragment.getActivity());
	}
}
