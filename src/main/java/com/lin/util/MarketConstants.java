/*
 * Fixed directory paths under a nesroms folder on external storage, computed once when the class
 * loads.
 */
package com.lin.util;

import android.os.Environment;

public class MarketConstants {
	public static final String SDCARD = Environment.getExternalStorageDirectory().getPath() + "/nesroms";
	public static final String IMAGE_PATH = SDCARD + "/image";
	public static final String SAVE_ROMS = SDCARD + "/save";
	public static final String USE_ROMS = SDCARD + "/use";
	public static final String NATIVE_ROMS = SDCARD + "/native";
}
