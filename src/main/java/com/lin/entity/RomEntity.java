/*
 * ROM record that Gson fills from list JSON. It is Serializable so it can travel as an intent
 * extra.
 */
package com.lin.entity;

import java.io.Serializable;

public class RomEntity implements Serializable {
	public int id;
	public String name;
	public String icon;
	public String dUrl;
	public int up;
	public String fname;
}
