/*
 * Dialog titled with the ROM's name, with a text field and a send button. Pressing send passes the
 * typed text to the registered CommentListener and then closes the dialog.
 */
package com.lin.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lin.R;
import com.lin.entity.RomEntity;

public class CommentDialog extends DialogFragment implements View.OnClickListener {
	private final RomEntity rom;
	/**
	 * Must be set before send is pressed, because onClick calls it without a null check.
	 */
	private CommentListener listener;
	private EditText edit;

	public CommentDialog(RomEntity rom) {
		this.rom = rom;
	}

	public void setCommentListener(CommentListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(rom.name);
		View view = inflater.inflate(R.layout.comment_dialog, container, false);
		edit = (EditText) view.findViewById(R.id.comment_edit);
		view.findViewById(R.id.comment_send).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The text is passed exactly as typed, which may be an empty string.
		listener.onCommentCommit(edit.getText().toString());
		dismiss();
	}
}
