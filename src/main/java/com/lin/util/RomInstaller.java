/*
 * Asks the system to open a file through a file URI sent from the fragment as ACTION_VIEW, so
 * whichever app handles that file type receives it.
 */
package com.lin.util;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;

public class RomInstaller {
	public static void install(String path, Fragment fragment) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path))));
	}
}
