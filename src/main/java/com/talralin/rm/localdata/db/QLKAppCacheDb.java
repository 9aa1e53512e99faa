/*
 * Stores string key/value pairs in a single SQLite table behind one shared instance. getInstance
 * creates the instance on its first call, then waits for the static flag, claims it and opens a
 * writable database. Each save, select, delete or clear method uses that connection and ends by
 * calling closeDataBase, which releases the flag. So every getInstance call must be followed by
 * one data method, or a direct closeDataBase, before the next getInstance can proceed.
 */
package com.talralin.rm.localdata.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 客户端缓存数据库处理类
 * 所有访问都通过同一个实例进行，打开数据库前等待可用标志，关闭数据库后恢复可用标志
 */
public class QLKAppCacheDb 
{
	private static final int DB_VERSION = 1; 
	private static final String DB_NAME = "QLK_RM_SDK_appCacheInfo.db";
	private static final String TB_NAME_APP_CACHE_INFO = "table_appCacheInfo";

	private static final  String F_ID ="_id";
	private static final String F_KEY ="key";
	private static final String F_VALUE ="value";
	
	/**
	 * The shared instance plus a static flag: the flag is false while a database is open and true
	 * again after closeDataBase. The flag is volatile, so the wait in openDataBase sees the
	 * release made on another thread.
	 */
	private static QLKAppCacheDb dbProcessObj = null;private static volatile boolean processKeyCanUseFlag = true;
	private Context context = null;
	/**
	 * Set by openDataBase and used by the data methods, each of which closes it again at its end.
	 */
	private SQLiteDatabase db;
	
	private QLKAppCacheDb(Context context) 
	{
		this.context = context;
	}
	
	/**
	 * Returns the shared instance rather than this; they are the same object, since only
	 * getInstance calls this method, after assigning dbProcessObj.
	 */
	private QLKAppCacheDb openDataBase()
	{
		// 等待其他操作关闭数据库后再打开
		while (!processKeyCanUseFlag)
		{
				
		}
		processKeyCanUseFlag = false;
		DbHelper dbHelper = new DbHelper(this.context);
		db = dbHelper.getWritableDatabase();	  
		return dbProcessObj;
	}
	
	//开放给此类其它方法使用
	public void closeDataBase()
	{
		try {
			if (db!=null&&db.isOpen())
			{
				db.close();
			}
		} 
		catch (Exception e) 
		{
			System.out.println("---close database happened exception---");
			e.printStackTrace();
		}
		finally
		{
			processKeyCanUseFlag = true;//不管是否抛出异常，都恢复可用标志
		}
	}
	
	/**
	 * The Context from the first call is kept for every later open. Because the method is
	 * synchronized, a caller waiting in openDataBase holds the class lock, so other getInstance
	 * callers queue behind it.
	 */
	public synchronized static QLKAppCacheDb getInstance(Context context) 
	{
			if (dbProcessObj == null) {
				dbProcessObj = new QLKAppCacheDb(context);
			}
			return dbProcessObj.openDataBase();
	}
	
	/**
	 * 保存客户端缓存数据
	 * @param key
	 * @param value
	 * @return
	 */
	public String saveAppCacheInfo(String key,String value) {
		// Returns "1" on success and "0" otherwise.
		String processResultFlag = "0";
		String[] columns = {"COUNT(*)"};
		String selection = "key=?";
		String[] selectionArgs = {key};
		Cursor cursor = db.query(TB_NAME_APP_CACHE_INFO, columns, selection, selectionArgs, null, null, null);
		cursor.moveToNext();
		int cursorTotal = cursor.getInt(0);
		// With no row for this key, insert one; otherwise update the value of every row with this
		// key, so saving the same key twice leaves one row.
		if (0 == cursorTotal) {
			ContentValues contentValuesObj = new ContentValues();
			contentValuesObj.put(F_KEY, key);
			contentValuesObj.put(F_VALUE, value);
			if (-1L != db.insert(TB_NAME_APP_CACHE_INFO, F_ID, contentValuesObj)) {
				processResultFlag = "1";
			}
		} else {
			ContentValues contentValues = new ContentValues();
			contentValues.put(F_VALUE, value);
			String whereClause = "key=?";
			String[] whereArgs = new String[1];
			whereArgs[0] = key;
			if(db.update(TB_NAME_APP_CACHE_INFO, contentValues, whereClause, whereArgs) > 0){
				processResultFlag = "1";
			}
		}
		cursor.close();
		this.closeDataBase();
		return processResultFlag;
	}
	
	/**
	 * 获取本地存储的缓存数据
	 * @param key
	 * @return value
	 */
	public String selectAppCacheInfo(String key) {
		String value = "";
		String selection = "key=?";
		String[] selectionArgs = {key};
		Cursor cursor = db.query(TB_NAME_APP_CACHE_INFO, 
					null, 
					selection, 
					selectionArgs, 
					null, 
					null, 
					null);
			
		while(cursor.moveToNext()){
			// If several rows share the key, the last one read wins; with no match the empty
			// default is returned.
			value = cursor.getString(cursor.getColumnIndex(F_VALUE));
		}
		cursor.close();
		this.closeDataBase();
		return value;
	}
	
	/**
	 * 删除本地存储的缓存数据
	 * @param key
	 * @return
	 */
	public String deleteAppCacheInfo(String key) {
		String processResultFlag = "0";
		String whereClause = "key=?";
		String[] whereArgs = {key};
		if(db.delete(TB_NAME_APP_CACHE_INFO, whereClause, whereArgs) > 0) {
			processResultFlag = "1";
		}
		this.closeDataBase();
		return processResultFlag;
	}
	
	/**
	 * 清除所有缓存数据
	 * @return
	 */
	public String clearAppCacheInfo(){
		String processResultFlag = "0";
		// A table that is already empty deletes nothing and so also returns "0".
		if (db.delete(TB_NAME_APP_CACHE_INFO, null, null) > 0) {
			processResultFlag = "1";
		}
		this.closeDataBase();
		return processResultFlag;
	}
	
	private class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			//创建表结构
			String sql = "create table " + TB_NAME_APP_CACHE_INFO + "(" + 
					F_ID + " integer primary key AUTOINCREMENT," +
					F_KEY + " text," +
					F_VALUE + " text" + 
					")";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// Any version change drops the table, so all cached entries are lost.
			db.execSQL("drop table if exists " + TB_NAME_APP_CACHE_INFO);
			onCreate(db);		
		}
	}

}
