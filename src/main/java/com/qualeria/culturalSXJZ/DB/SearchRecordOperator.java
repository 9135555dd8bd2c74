/*
 * Runs SQL against the SearchRecord table on a database handle the caller supplies, opens and
 * closes; this class never closes it. Writes bind their values as parameters, and both queries
 * copy each matching row into a ContentValues list.
 */
package com.qualeria.culturalSXJZ.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class SearchRecordOperator {

	private SQLiteDatabase db=null;
	private static final String TABLE_NAME="SearchRecord";


	public SearchRecordOperator(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * userId arrives as text but its column is declared INTEGER, so SQLite stores numeric text as
	 * an integer; time is the caller's long, stored unchanged.
	 */
	public void insert(String userId,  String content, long time) {
		String sql = "INSERT INTO "+TABLE_NAME+"(userId,content,time) VALUES(?,?,?)";
		Object obj[] = {userId,content,time};
		db.execSQL(sql, obj);
	}

	/**
	 * Removes every record of one user; no matching row is not an error.
	 */
	public void delete(String userId) {
		String sql = "DELETE FROM "+TABLE_NAME+" WHERE userId=?";
		Object obj[] = { userId };
		db.execSQL(sql, obj);
	}

	public void update(int id, String content) {
		String sql = "UPDATE "+TABLE_NAME+" SET content=? WHERE _id=?";
		Object obj[] = {content,id};
		db.execSQL(sql, obj);
	}

	public ArrayList<ContentValues> find() {

		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		String sql = "SELECT * FROM "+TABLE_NAME+"";

		Cursor cursor = db.rawQuery(sql, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			ContentValues values = new ContentValues();
			// The indexes rely on SELECT * returning columns in the CREATE TABLE order, so added
			// or reordered columns would shift them.
			values.put("_id", cursor.getLong(0));
			values.put("userId", cursor.getLong(1));
			values.put("content", cursor.getString(2));
			values.put("time", cursor.getLong(3));

			list.add(values);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	public ArrayList<ContentValues> getContentByUserId(String userId) {

		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		
		// Same row copying as find, limited to one user's rows.
		String sql = "SELECT * FROM "+TABLE_NAME+" where userId=?";
		String[] usrids ={userId};
		Cursor cursor = db.rawQuery(sql, usrids);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			ContentValues values = new ContentValues();
			values.put("_id", cursor.getLong(0));
			values.put("userId", cursor.getLong(1));
			values.put("content", cursor.getString(2));
			values.put("time", cursor.getLong(3));

			list.add(values);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Matches on the _id primary key, so the count is 0 or 1; the cursor is closed on both
	 * branches.
	 */
	public boolean check_same(String id) {
		String sql = "SELECT _id from "+TABLE_NAME+" where _id = ?";
		String[] ids = {id};

		Cursor cursor = db.rawQuery(sql, ids);
		if(cursor.getCount() == 0)
		{
			Log.e("database", "return false and not exist the same result"+String.valueOf(cursor.getCount()));
			cursor.close();
			return false;
			
		}
		else
		{
			Log.e("database", "return true and exist the same result"+String.valueOf(cursor.getCount()));
			cursor.close();
			return true;
			
		}
		
	}

	/**
	 * Compares content exactly and case-sensitively, so only identical search text counts as a
	 * duplicate; any number of matches gives true.
	 */
	public boolean check_sameContent(String content) {
		String sql = "SELECT content from "+TABLE_NAME+" where content = ?";
		String[] contents = {content};

		Cursor cursor = db.rawQuery(sql, contents);
		if(cursor.getCount() == 0)
		{
			Log.e("database", "return false and not exist the same result"+String.valueOf(cursor.getCount()));
			cursor.close();
			return false;

		}
		else
		{
			Log.e("database", "return true and exist the same result"+String.valueOf(cursor.getCount()));
			cursor.close();
			return true;

		}

	}
}
