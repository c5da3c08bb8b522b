// Stand-in for the usage-statistics library, which is not to be had here: it records nothing.
package com.umeng.a;

import android.content.Context;

public class a {
	public static void a(Context context) {}

	public static void b(Context context) {}

	public static void c(Context context) {}
}
