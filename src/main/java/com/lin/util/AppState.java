/*
 * Process-wide mutable state kept in static fields; it is lost when the process ends and has no
 * synchronization.
 */
package com.lin.util;

import java.util.HashSet;
import java.util.Set;

public class AppState {
	public static final Set<String> likedRomIds = new HashSet<String>();
	public static boolean romsChanged;
}
