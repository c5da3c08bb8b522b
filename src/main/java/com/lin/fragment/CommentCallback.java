package com.lin.fragment;

import android.os.Build;

import com.lin.callback.RequestCallback;
import com.lin.entity.Comment;

final class CommentCallback extends RequestCallback{
	private final String content;
	private CommentFragment owner;
	CommentCallback(CommentFragment c,BaseFragment g,String s){
		super(g);
		owner = c;
		content = s;
	}
	@Override
	public final void onSuccess() {
		Comment c = new Comment();
		c.content = content;
		c.niceName = Build.MODEL;
		owner.getLoader().getLoaderModel().pageSize++;
		owner.getLoader().addItem(c);
	}

}
