/*
 * Creates and opens the local SQLite file culturalSH.db, which holds one SearchRecord table that
 * SearchRecordOperator queries by the same table name.
 */
package com.qualeria.culturalSXJZ.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualeria.culturalSXJZ.util.ContentUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Uses the fixed name and version constants; the four-argument constructor lets a caller pick
	 * another file, factory or version.
	 */
	public DatabaseHelper(Context context) {
		super(context, name, null, version);
		this.context = context;
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
						  int version) {
		super(context, name, factory, version);
		this.context = context;
	}
	public static final String name="culturalSH.db";
	public static final int version=1;
	private Context context=null;
	public static final String TABLE_NAME1="SearchRecord";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes 0 to 3 read in SearchRecordOperator.
		String sql1 = "CREATE TABLE "+TABLE_NAME1+"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"userId INTEGER," +
				"content NVARCHAR(100)," +
				"time TIMESTAMP)";
		db.execSQL(sql1);

		ContentUtil.makeLog("数据库culturalSH.db","创建成功");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version rise drops the table and rebuilds it empty, so saved search history is lost.
		String sql1="DROP TABLE IF EXISTS "+TABLE_NAME1;
		db.execSQL(sql1);
		onCreate(db);
		ContentUtil.makeLog("数据库culturalSH.db","更新成功");
	}
}
