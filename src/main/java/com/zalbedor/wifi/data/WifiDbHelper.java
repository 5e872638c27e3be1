/*
 * Opens the app's SQLite file through Android's helper class, taking the file name and version
 * from WifiStore, and builds the schema from WifiStore's SQL statements when the file is first
 * created.
 */
package com.zalbedor.wifi.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WifiDbHelper extends SQLiteOpenHelper {
	
	public WifiDbHelper(Context context){
		super(context, WifiStore.getDbName(), null, WifiStore.getDbVersion());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create all tables and the index
		try {
			// The five statements share one try block, so a throw in any of them skips the ones
			// after it, and the error is dropped.
			db.execSQL(WifiStore.getCreateDeviceSql());
			db.execSQL(WifiStore.getCreateHistorySql());
			db.execSQL(WifiStore.getCreateNetworkSql());
			db.execSQL(WifiStore.getCreateSettingsSql());
			db.execSQL(WifiStore.getCreateIndexSql());
		}catch(Exception e) {
			
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		
		
	}

}
