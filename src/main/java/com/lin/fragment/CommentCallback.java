/*
 * Callback for a submitted comment. On success it builds a Comment from the sent text with the
 * device model as the name, and appends it to the owning fragment's list without reloading.
 */
package com.lin.fragment;

import android.os.Build;

import com.lin.callback.RequestCallback;
import com.lin.entity.Comment;

final class CommentCallback extends RequestCallback{
	private final String content;
	private CommentFragment owner;
	CommentCallback(CommentFragment owner,BaseFragment fragment,String content){
		super(fragment);
		this.owner = owner;
		this.content = content;
	}
	@Override
	public final void onSuccess() {
		Comment comment = new Comment();
		comment.content = content;
		comment.niceName = Build.MODEL;
		// The loader model's page size grows by one as the comment is appended locally, before
		// addItem runs.
		owner.getLoader().getLoaderModel().pageSize++;
		owner.getLoader().addItem(comment);
	}

}
