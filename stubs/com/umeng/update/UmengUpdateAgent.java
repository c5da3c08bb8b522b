// Stand-in for the update-check library, which is not to be had here: it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {}
}
