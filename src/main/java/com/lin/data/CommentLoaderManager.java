/*
 * Paged comment list. It parses each page's data as a JSON array of Comment and shows content and
 * niceName in comment_item rows, reusing recycled views.
 */
package com.lin.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lin.R;
import com.lin.app.AppUtils;
import com.lin.entity.Comment;
import com.lin.fragment.BaseListFragment;

import java.util.ArrayList;

public class CommentLoaderManager extends BaseListLoaderData<Comment> {
	public CommentLoaderManager(BaseListFragment<Comment> fragment, LoaderModel model) {
		super(fragment, model);
	}

	@Override
	protected ArrayList<Comment> parse(String data) {
		// Gson fills Comment fields by name, so the JSON keys must be "content" and "niceName".
		return AppUtils.parseList(data, new TypeToken<ArrayList<Comment>>() {
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflate(convertView, parent, R.layout.comment_item);
		Comment comment = items.get(position);
		((TextView) view.findViewById(R.id.content)).setText(comment.content);
		((TextView) view.findViewById(R.id.nice_name)).setText(comment.niceName);
		return view;
	}
}
