/*
 * Keeps a key-value cache in the SQLite table cache_table of database cache_db, through
 * SQLiteOpenHelper. insertInTransaction replaces rows with the same key, insert appends without
 * checking, queryByKey reads the first match into a CacheRecord, and delete removes by key. Each
 * public method opens the database, does its work and closes it before returning, and failures are
 * logged rather than thrown.
 */
package com.elnerel.spm.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elnerel.spm.cache.CacheRecord;

/**
 * SQLite 数据库工具类
 */
public final class CacheDatabase
		extends SQLiteOpenHelper
{
	private String tag = "SqlLiteUtil";

	/**
	 * Version 1; raising it makes SQLiteOpenHelper call onUpgrade on existing installs.
	 */
	public CacheDatabase(Context context) {
		super(context, "cache_db", 
				null,1);
	}

	// 事务插入, 如果已存在先删除
	public long insertInTransaction(String url, String key, String value, String insertTime) {
		// Stays 0 if an exception is thrown before the insert returns; db.insert itself reports
		// failure as -1.
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// 开启事务插入
			db.beginTransaction();
			// 删除
			db.delete("cache_table",
					"key=?", new String[] { key });
			ContentValues values = new ContentValues();
			values.put("url", url);
			values.put("key", key);
			values.put("value", value);
			values.put("inserttime",insertTime);
			// 插入
			id = db.insert("cache_table", null, values);
			// Reached only if both the delete and the insert ran without throwing; otherwise
			// endTransaction rolls both back, so the old row survives.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.i(tag, "insertTransaction:" + e);
		} finally {
			// 结束事务
			db.endTransaction();
            db.close();
		}
		return id;
	}

	//根据key查询
	public CacheRecord queryByKey(String key) {
		CacheRecord obj = new CacheRecord();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("cache_table", null,
					"key=?", new String[] { key }, null, null, null);
			// With no match, or on an exception, an empty CacheRecord is returned, never null.
			if(null!=cursor){
				if(cursor.getCount()>0 && cursor.getColumnCount()>0){
					// Only the first row is read, and columns are taken by position; with a null
					// projection, positions follow onCreate's order id, url, key, value,
					// inserttime.
					cursor.moveToPosition(0);
					obj.setKey(cursor.getString(0));
					obj.setTag(cursor.getString(1));
					obj.setExtra(cursor.getString(2));
					obj.setValue(cursor.getString(3));
					obj.setInsertTime(cursor.getString(4));
				}
			}
		} catch (Exception e) {
			Log.e(tag, "select:" + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
            db.close();
		}
		return obj;
	}

	/**
	 * Unlike insertInTransaction, this adds a row even if the key exists, so several rows can
	 * share a key and queryByKey reads whichever comes first.
	 */
	public long insert(String url, String key, String value, String insertTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		long id = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("url", url);
			values.put("key", key);
			values.put("value", value);
			values.put("inserttime",insertTime);
			id = db.insert("cache_table", null, values);
		} catch (Exception e) {
			Log.i(tag, "insert:" + e);
		} finally {
			db.close();
		}
		return id;
	}

	public void delete(String key) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete("cache_table", "key=?", new String[] { key });
			db.close();
		} catch (Exception e) {
			Log.i(tag, "delete:" + e);
		} finally {
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// key is neither unique nor indexed, so one row per key holds only when
		// insertInTransaction is used.
		String sql = "create table cache_table(id integer primary key autoincrement not null,url text,key text ,value text,inserttime text)";
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			Log.i(tag, "onCreate:" + e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			String sql = "drop table if exists cache_table";
			db.execSQL(sql);
		} catch (Exception e) {
			Log.i(tag, "onUpgrade:" + e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
