/*
 * Data holder that Gson fills from comment JSON, matching fields by name.
 */
package com.lin.entity;

public class Comment {
	public String content;
	public String niceName;
}
