/*
 * Reads every saved ROM from RomDatabase off the UI thread. Back on the UI thread, it hides the
 * owner's loading view, replaces the contents of the owner's roms list with the result and
 * notifies the owner's adapter so the grid redraws.
 */
package com.lin.fragment;

import android.os.AsyncTask;

import com.lin.db.RomDatabase;
import com.lin.entity.RomEntity;

import java.util.ArrayList;

final class RomLoadTask extends AsyncTask<String, Void, ArrayList<RomEntity>> {
	private RomGridFragment owner;

	@Override
	protected final ArrayList<RomEntity> doInBackground(String... params) {
		RomDatabase.init(owner.getActivity());
		return RomDatabase.getAll();
	}

	@Override
	protected final void onPostExecute(ArrayList<RomEntity> list) {
		super.onPostExecute(list);
		owner.getLoadingView().hide();
		owner.roms.clear();
		owner.roms.addAll(list);
		owner.adapter.notifyDataSetChanged();
	}

	RomLoadTask(RomGridFragment owner) {
		this.owner = owner;
	}
}
