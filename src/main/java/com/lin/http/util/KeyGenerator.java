/*
 * Derives a short key from text as hex hashCode followed by hex length; "ab" gives "c21" + "2" =
 * "c212". Different texts can produce the same key.
 */
package com.lin.http.util;

public class KeyGenerator {
	private static final KeyGenerator INSTANCE = new KeyGenerator();

	public static KeyGenerator getInstance() {
		return INSTANCE;
	}

	public String generate(String text) {
		return Integer.toHexString(text.hashCode()) + Integer.toHexString(text.length());
	}
}
