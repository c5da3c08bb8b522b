/*
 * Names the ROM save directory that MApplication creates at startup.
 */
package com.lin.util;

public class AppPaths {
	public static final String romDir = MarketConstants.SAVE_ROMS;
}
