/*
 * Process-wide key-value store for hotspot settings, backed by setting_table in SQLite.
 * getInstance creates the single instance from the application context and opens a writable
 * database; put, contains, get and clear are synchronized on it. put only inserts, so callers
 * clear the table before writing a key that may already exist. The keys written by the shown code
 * are "apname", "apsecurity" and "appassword".
 */
package com.zalbedor.wifihotspotpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SettingsStore
{
    private final int maxValueLength = 50;
    private final String tableName = "setting_table";
    private final String keyColumn = "setting_itemname";
    private final String valueColumn = "setting_value";
    private final String reservedColumn = "setting_reserved";
    private final String databaseName = "MyHotspotPro_database";
    private final int databaseVersion = 7;

    private SQLiteDatabase database;

    private static SettingsStore instance;

    private SettingsStore(Context context)
    {
        // Opens the database once for the life of the singleton; it is not closed here.
        database = new SettingsDatabaseHelper(this, context).getWritableDatabase();
    }

    public static synchronized SettingsStore getInstance(Context context)
    {
        if (instance == null) {
            // Using the application context keeps the store independent of any one activity's
            // lifetime.
            instance = new SettingsStore(context.getApplicationContext());
        }

        return instance;
    }

    public synchronized void clear()
    {
        // A null where clause deletes every row.
        this.database.delete(tableName, null, null);
    }

    public synchronized void put(String itemname, String value)
    {
        ContentValues cv = new ContentValues();
        cv.put(keyColumn, itemname);
        cv.put(valueColumn, value);
        // insert adds a row and does not replace one. Because the name is the primary key, a
        // second put of the same name fails (insert returns -1) and the old value stays. A null
        // value is stored as NULL.
        this.database.insert(tableName, null, cv);
    }

    public synchronized boolean contains(String itemname)
    {
        String[] colnames = { keyColumn };

        String whereClauses = keyColumn + "=?";
        String[] whereArgs = { itemname };
        Cursor c = this.database.query(tableName, colnames, whereClauses, whereArgs, null, null, null);

        // moveToFirst is true only when a matching row exists; the cursor is closed before
        // returning.
        boolean ret = c.moveToFirst();

        c.close();
        return ret;
    }

    public synchronized String get(String itemname)
    {
        String[] colnames = { valueColumn };

        String whereClauses = keyColumn + "=?";
        String[] whereArgs = { itemname };
        String ret = "";

        Cursor c = this.database.query(tableName, colnames, whereClauses, whereArgs, null, null, null);

        // Returns the value of the last matching row, and the primary key allows only one. A
        // missing name gives "", and a stored NULL gives null.
        c.moveToFirst();
        if (!c.isAfterLast())
            do
                ret = c.getString(0);
            while (c.moveToNext());
        else {
            ret = "";
        }
        c.close();
        return ret;
    }
}
