package com.lin.fragment;

import android.os.AsyncTask;

import com.lin.db.RomDatabase;
import com.lin.entity.RomEntity;

import java.util.ArrayList;

final class RomLoadTask extends AsyncTask {
	private RomGridFragment owner;

	@Override
	protected final Object doInBackground(Object... params) {
		RomDatabase.init(owner.getActivity());
		return RomDatabase.getAll();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList<RomEntity> list = (ArrayList<RomEntity>) result;
		super.onPostExecute(list);
		owner.getLoadingView().hide();
		owner.roms.clear();
		owner.roms.addAll(list);
		owner.adapter.notifyDataSetChanged();
	}

	RomLoadTask(RomGridFragment f) {
		owner = f;
	}
}
