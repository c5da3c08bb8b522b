/*
 * Category record; TypeGridAdapter shows its name.
 */
package com.lin.entity;

public class TypeEntity {
	public int flag;
	public String name;
}
