/*
 * On a successful like request, records the ROM id in AppState.likedRomIds so that CommentFragment
 * refuses repeat likes. It then increments the fragment's like count and its label.
 */
package com.lin.fragment;

import com.lin.R;
import com.lin.app.MApplication;
import com.lin.callback.RequestCallback;
import com.lin.util.AppState;

final class FavoriteCallback extends RequestCallback {
	private CommentFragment owner;
	FavoriteCallback(CommentFragment owner,BaseFragment fragment){
		super(fragment);
		this.owner = owner;
	}
	@Override
	public final void onSuccess() {
		AppState.likedRomIds.add(owner.rom.id+ "");
		owner.rom.up++;
		owner.upCountText.setText(MApplication.getInstance()
				.getString(R.string.down_count)
				+ owner.rom.up);
	}

}
