/*
 * Opens nesroms.db at schema version 1, which holds a single rom table with an integer primary key
 * and a JSON text column. An upgrade drops and recreates the table, so stored ROMs are lost
 * whenever the version number is raised.
 */
package com.lin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RomDbHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "nesroms.db";

	public RomDbHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE rom (id INTEGER PRIMARY KEY, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS rom");
		onCreate(db);
	}
}
