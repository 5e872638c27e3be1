/*
 * Opens the SQLite database behind SettingsStore and creates its single key-value table on first
 * use.
 */
package com.zalbedor.wifihotspotpro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SettingsDatabaseHelper extends SQLiteOpenHelper
{
final SettingsStore store;

public SettingsDatabaseHelper(SettingsStore store, Context context)
{
// Version 7 with an empty onUpgrade, so an existing table is kept unchanged across version
// changes.
super(context, "MyHotspotPro_database", null, 7);
this.store = store;
}

public void onCreate(SQLiteDatabase db)
{
// The name column is the primary key, so each setting name has at most one row. SQLite does not
// enforce the VARCHAR(50) length.
db.execSQL("CREATE TABLE IF NOT EXISTS setting_table (setting_itemname TEXT PRIMARY KEY NOT NULL,setting_value VARCHAR(50),setting_reserved VARCHAR(50));");
}

public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
{
}
}
