/*
 * Reads and writes settings in the private "config" SharedPreferences. Each getInstance call
 * builds a new wrapper, but all wrappers use the same stored file.
 */
package com.lin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
	private final SharedPreferences preferences;

	private Config(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static Config getInstance(Context context) {
		return new Config(context);
	}

	public boolean getScore() {
		// Returns false until a "score" value has been stored.
		return preferences.getBoolean("score", false);
	}

	public int getUpdate() {
		return preferences.getInt("update", 0);
	}

	public void setParam(String name, int value) {
		// commit writes synchronously, so the caller waits until the value is saved.
		preferences.edit().putInt(name, value).commit();
	}

	public void putUpdate(int version) {
		setParam("update", version);
	}
}
