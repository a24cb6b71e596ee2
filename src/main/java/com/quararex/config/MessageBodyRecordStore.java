package com.quararex.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MessageBodyRecordStore
{

	
	
	public static List getAllRecords(final Context context)
	{
		
		Logger.info("MessageBodyRecordUtil", "获取所有日志信息");
		
		List<CachedMessage> list = new ArrayList(0);
		
		final String databasePath = getDbPath(context);
		SQLiteDatabase sqlitedatabase = null;
		Cursor cursor = null;
		try
		{
			sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			cursor = sqlitedatabase.rawQuery("SELECT * FROM msg_body_record ORDER BY id", null);
			while(cursor.moveToNext()) 
			{
				int i = cursor.getInt(cursor.getColumnIndex("id"));
				String s = cursor.getString(cursor.getColumnIndex("bodyContent"));
				int j = cursor.getInt(cursor.getColumnIndex("trySendTimes"));
				CachedMessage recordInfo = new CachedMessage();
				recordInfo.setCode(i);
				recordInfo.setMessage(s);
				recordInfo.setRetryCount(j);
				list.add(recordInfo);
			} 
			Logger.info("MessageBodyRecordUtil", (new StringBuilder("获取所有日志信息成功, 列表: ")).append(list).toString());
		} catch(Exception exception1) {
			Logger.errorWithThrowable("MessageBodyRecordUtil", "获取所有日志信息发生异常：", exception1);
		} finally {
			if(cursor != null){
				cursor.close();
			}
			
			if(sqlitedatabase != null){
				sqlitedatabase.close();
			}
		}
		
		return list;
	}

	
	
	public static void deleteRecord(final Context context, final int msgId)
	{
		
		String databasePath = getDbPath(context);
		Logger.info("MessageBodyRecordUtil", (new StringBuilder("删除日志信息: ")).append(msgId).toString());
		
		SQLiteDatabase sqlitedatabase = null;
		try
		{
			sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			try
			{
				sqlitedatabase.rawQuery("SELECT * FROM msg_body_record", null).close();
			} catch(Exception exception1) 
			{
				// The table may not exist yet, so there is nothing to delete
				return;
			}
			
			sqlitedatabase.execSQL("DELETE FROM msg_body_record WHERE id=?",
					new Object[]{
						msgId
					});
				Logger.info("MessageBodyRecordUtil", (new StringBuilder("删除日志信息: ")).append(msgId).append(" 成功").toString());
		} catch(Exception exception2) {
			Logger.errorWithThrowable("MessageBodyRecordUtil", "删除日志信息发生异常：", exception2);
		} finally {
			if(sqlitedatabase != null){
				sqlitedatabase.close();
			}
		}
		
	}

	public static void saveRecord(final Context context, final String msgJson)
	{
		
		SQLiteDatabase sqlitedatabase = null;
		Logger.info("MessageBodyRecordUtil", (new StringBuilder("保存日志信息: ")).append(msgJson).toString());
		String databasePath = getDbPath(context);
		if(StringUtils.isBlank(msgJson))
		{
			return;
		}
		
		try
		{
			sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			try
			{
				sqlitedatabase.rawQuery("SELECT * FROM msg_body_record", null).close();
			} catch(Exception exception1)
			{
				// Create the table on first use
				try
				{
					sqlitedatabase.execSQL(" CREATE TABLE msg_body_record (id INTEGER PRIMARY KEY autoincrement, bodyContent TEXT, trySendTimes INTEGER) ");
				} catch(Exception exception2) {
					Logger.errorWithThrowable("MessageBodyRecordUtil", "创建表 msg_body_record 发生异常", exception1);
					return;
				}
			}
			
			sqlitedatabase.execSQL("INSERT INTO msg_body_record (bodyContent, trySendTimes) VALUES(?, 0)",
					new Object[]{
						msgJson
					});
			Logger.info("MessageBodyRecordUtil", (new StringBuilder("保存日志信息: ")).append(msgJson).append(" 成功").toString());
		} catch(Exception exception3) {
			Logger.errorWithThrowable("MessageBodyRecordUtil", "保存日志信息发生异常：", exception3);
		} finally {
			if(sqlitedatabase != null){
				sqlitedatabase.close();
			}
		} 
		
	}

	private static String getDbPath(Context context)
	{
		String s = "";
		if(context != null){
			s = (new StringBuilder()).append(context.getFilesDir().getPath()).append("/snda_woa_dc.db").toString();
		}
		
		Logger.info("MessageBodyRecordUtil", (new StringBuilder("datacollection database path = ")).append(s).toString());
		
		return s;
	}

	public static void incrementTryTimes(final Context context, final int i)
	{
		SQLiteDatabase sqlitedatabase;
		
		sqlitedatabase = null;
		Logger.info("MessageBodyRecordUtil", (new StringBuilder("修改日志信息: ")).append(i).append(" 的尝试提交次数").toString());
		final String databasePath =  getDbPath(context);
		
		try
		{
			sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			try
			{
				sqlitedatabase.rawQuery("SELECT * FROM msg_body_record", null).close();
			} catch(Exception exception1)
			{
				// Create the table on first use
				try
				{
					sqlitedatabase.execSQL(" CREATE TABLE msg_body_record (id INTEGER PRIMARY KEY autoincrement, bodyContent TEXT, trySendTimes INTEGER) ");
				}
				catch(Exception exception2)
				{
					Logger.errorWithThrowable("MessageBodyRecordUtil", "创建表 msg_body_record 发生异常", exception1);
					return;
				}
			}
			
			sqlitedatabase.execSQL((new StringBuilder("UPDATE msg_body_record SET trySendTimes=trySendTimes+1 where id=")).append(i).toString());
			Logger.info("MessageBodyRecordUtil", (new StringBuilder("修改日志信息: ")).append(i).append(" 的尝试提交次数 成功").toString());
		}
		catch(Exception exception3)
		{
			Logger.errorWithThrowable("MessageBodyRecordUtil", (new StringBuilder("修改日志信息: ")).append(i).append(" 的尝试提交次数发生异常：").toString(), exception3);
		} finally{
			if(sqlitedatabase != null){
				sqlitedatabase.close();
			}
		}
		
	}
	


	
}
