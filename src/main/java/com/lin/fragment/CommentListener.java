/*
 * Callback from CommentDialog that receives the entered text once send is pressed.
 */
package com.lin.fragment;

public interface CommentListener {
	void onCommentCommit(String content);
}
