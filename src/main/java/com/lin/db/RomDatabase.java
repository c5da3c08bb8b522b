/*
 * Static store of ROMs in one SQLite table keyed by id, where each row holds the whole RomEntity
 * as Gson JSON. init must run before any other call, because helper starts null.
 */
package com.lin.db;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.lin.entity.RomEntity;

import java.util.ArrayList;

public class RomDatabase {
	private static Context context;
	private static RomDbHelper helper;

	public static synchronized void init(Context c) {
		// Builds a new helper only when the application context differs from the stored one, so
		// repeated init calls cost nothing.
		if (c.getApplicationContext() != context) {
			context = c.getApplicationContext();
			helper = new RomDbHelper(context);
		}
	}

	public static RomEntity find(int id) {
		ArrayList<RomEntity> roms = query(" WHERE id = ?", new String[] { String.valueOf(id) });
		return roms.isEmpty() ? null : roms.get(0);
	}

	public static ArrayList<RomEntity> getAll() {
		return query("", null);
	}

	public static void save(RomEntity rom) {
		// INSERT OR REPLACE makes saving an existing id overwrite its stored JSON instead of
		// failing.
		helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO rom (id, json) VALUES (?, ?)",
				new Object[] { rom.id, new Gson().toJson(rom) });
	}

	private static ArrayList<RomEntity> query(String where, String[] args) {
		ArrayList<RomEntity> roms = new ArrayList<RomEntity>();
		// where must begin with a space, as in " WHERE id = ?", and its values go through args.
		// Rows always come back ordered by id.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT json FROM rom" + where + " ORDER BY id", args);
		while (cursor.moveToNext()) {
			roms.add(new Gson().fromJson(cursor.getString(0), RomEntity.class));
		}
		cursor.close();
		return roms;
	}
}
