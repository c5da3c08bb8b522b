/*
 * Grid of locally saved ROMs. RomLoadTask reads them from RomDatabase, fills the shared roms list
 * and refreshes the adapter. loadContent clears AppState.romsChanged before loading, and onResume
 * reloads whenever the flag has been set again, as CommentFragment does after a download. Tapping
 * an item installs its file directly if it exists. Otherwise the bundled zip is copied out of
 * assets into the ROM directory and that copy is installed.
 */
package com.lin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.lin.R;
import com.lin.adapter.RomGridAdapter;
import com.lin.entity.RomEntity;
import com.lin.http.core.HttpResponse;
import com.lin.util.AppPaths;
import com.lin.util.AppState;
import com.lin.util.RomInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class RomGridFragment extends BaseDataFragment implements OnItemClickListener{
	private GridView gridView;
	RomGridAdapter adapter;
	ArrayList<RomEntity> roms = new ArrayList<RomEntity>();

	@Override
	public final View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.rom_grid_fragment, null);
		gridView = (GridView) view.findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public final void initView(View view) {

	}

	@Override
	public final void initData() {
		adapter = new RomGridAdapter(roms,this);
		gridView.setAdapter(adapter);
		loadContent();
	}

	@Override
	public final void loadContent() {
		// The flag is cleared before the task starts, so a change flagged while loading still
		// triggers a reload on the next resume.
		AppState.romsChanged = false;
		RomLoadTask task = new RomLoadTask(this);
		task.execute("");
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (AppState.romsChanged)
			loadContent();
	}

	@Override
	public final void onResponse(HttpResponse response) {

	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		RomEntity rom = (RomEntity) adapter.getItem(position);
		// fname serves both as a full path and, when no such file exists, as the base name of an
		// asset zip under data/games. The copy is written with a "native" prefix.
		if (new File(rom.fname).exists()) {
			RomInstaller.install(rom.fname, this);
			return;
		}
		InputStream in;
		try {
			in = getActivity().getAssets()
					.open("data/games/" + rom.fname+ ".zip");
			File file = new File(AppPaths.romDir, "native" + rom.fname + ".zip");
			OutputStream out = new FileOutputStream(file);
			byte[] temp = new byte[4096];
			int readSize = -1;
			while ((readSize = in.read(temp)) >= 0) {
				out.write(temp, 0, readSize);
				out.flush();
			}
			in.close();
			out.close();
			RomInstaller.install(file.getAbsolutePath(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
