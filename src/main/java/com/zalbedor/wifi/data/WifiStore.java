/*
 * Wraps one SQLiteDatabase with methods that read and write device, network, name and setting
 * rows, and maps cursor columns to and from AppInfo and DownloadRecord objects. Table names,
 * column names and SQL text come from DesHelper, LookupStrings and the local decodeString, some
 * once in the static initializer and some on every call. open must run first: it builds the shared
 * static helper and stores a writable database in this instance, which every other method uses and
 * close later releases. Most write methods catch exceptions and return 0. The query methods and
 * updateNetwork let exceptions reach the caller.
 */
package com.zalbedor.wifi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalbedor.wifi.background.DesHelper;
import com.zalbedor.wifi.background.LookupStrings;
import com.zalbedor.wifi.model.AppInfo;
import com.zalbedor.wifi.model.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The store which provides database operations
 */
public class WifiStore {
	private static String keyPrefix;
	private static String dbName;
	/**
	 * WifiDbHelper passes this to SQLiteOpenHelper, and Android compares it with the version
	 * stored in the file to decide whether onUpgrade runs.
	 */
	private static int dbVersion;
	/**
	 * Belongs to each instance and stays null until open succeeds; every query and write method
	 * dereferences it.
	 */
	private SQLiteDatabase database;
	/**
	 * Static, so each call to open replaces the helper shared by all WifiStore instances, and
	 * close releases whichever helper was made last.
	 */
	private static WifiDbHelper helper;
	private static String deviceTable;
	private static String createDeviceSql;
	private static String profileNameTable;
	private static String createHistorySql;
	private static String deviceLogTable;
	private static String createIndexSql;
	private static String networkTable;
	private static String createNetworkSql;
	private static String settingsTable;
	private static String createSettingsSql;

	static {
		// All names and statements are computed once, when the class is first used; if any call
		// throws, the fields after it keep their default null or 0.
		try {
			keyPrefix = DesHelper.decodeString(288, "");
			dbName = LookupStrings.lookup("", -25);
			dbVersion = 4;
			deviceTable = decodeString("", 1265);
			createDeviceSql = DesHelper.decodeString(11, "");
			profileNameTable = LookupStrings.lookup("", 234);
			createHistorySql = DesHelper.decodeString(324, "");
			deviceLogTable = LookupStrings.lookup("", 140);
			createIndexSql = DesHelper.decodeString(273, "");
			networkTable = DesHelper.decodeString(45, "");
			createNetworkSql = DesHelper.decodeString(278, "");
			settingsTable = LookupStrings.lookup("", 3);
			createSettingsSql = DesHelper.decodeString(250, "");
		} catch (Exception x) {
		}
	}

	/**
	 * Applies a per-character XOR. The key starts at keya + 11 and grows by 15 for each character,
	 * and each character is XORed with key & 0x5f, which keeps the mask between 0 and 95. For keya
	 * 0 the first three masks are 11, 26 and 41 & 0x5f = 9. Running it twice with the same keya
	 * gives back the input. A null input throws inside the try and yields null.
	 */
	public static String decodeString(String input, int keya) {
		char[] chs = null;
		try {
			int key = keya + 11, i = 0;
			chs = input.toCharArray();
			int to = chs.length;
			while ((i != to)) {
				chs[i] = ((char) ((chs[i]) ^ (key & 0x5f)));
				i++;
				key += 15;
			}
			// intern returns the pooled copy, so equal results share one String instance.
			return String.valueOf(chs, 0, to).intern();
		} catch (Exception e) {
		}
		return null;
	}

	public static String getDbName() {
		return dbName;
	}

	public static int getDbVersion() {
		return dbVersion;
	}

	public static String getCreateDeviceSql() {
		return createDeviceSql;
	}

	public static String getCreateHistorySql() {
		return createHistorySql;
	}

	public static String getCreateNetworkSql() {
		return createNetworkSql;
	}

	public static String getCreateSettingsSql() {
		return createSettingsSql;
	}

	public static String getCreateIndexSql() {
		return createIndexSql;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void createTables() {
		try {
			// Runs one statement on the open database; any failure, including calling this before
			// open, is swallowed.
			database.execSQL(decodeString("", 86));
		} catch (Exception e) {
		}
	}

	/*
	 * find network history by title and status
	 */
	public DownloadRecord findNetwork(String title, int status) {

		// Returns the first network row that matches both title and status, or null when none
		// matches; the two values fill the selection's placeholders in that order.
		DownloadRecord history = null;
		// The code below reads these columns back by position, so their order here must match
		// setter indexes 0 to 7.
		String[] databaseColumns = new String[] {
				DesHelper.decodeString(84, ""),
				LookupStrings.lookup("", 1147),
				LookupStrings.lookup("", 208),
				LookupStrings.lookup("", 57),
				DesHelper.decodeString(-17, ""),
				LookupStrings.lookup("", 34),
				LookupStrings.lookup("", 62),
				LookupStrings.lookup("", 6) };
		// selection
		String selection = decodeString("", -54);
		String[] selectionArgs = new String[] { (title), String.valueOf(status) };
		// This call has no try block, so an unopened database or a bad query throws to the caller
		// before any cursor exists.
		Cursor cursor = database.query(networkTable, databaseColumns,
				selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			// find history by condition
			history = new DownloadRecord();
			history.setNotifyId(cursor.getInt(0));
			history.setTime(cursor.getLong(1));
			history.setTitle(cursor.getString(2));
			history.setStatus(cursor.getInt(3));
			history.setFilePath((cursor.getString(4)));
			history.setPackageName((cursor.getString(5)));
			history.setProgress(cursor.getInt(6));
			history.setUrl((cursor.getString(7)));
		}
		closeCursor(cursor);
		return history;
	}

	// open database
	public void open(Context context) {
		// Building the helper does not open the file; getWritableDatabase does, and it runs
		// WifiDbHelper.onCreate if the file is new. On failure, database keeps its previous value.
		try {
			helper = new WifiDbHelper(context);
			database = helper.getWritableDatabase();
		} catch (Exception e) {
		}
	}

	// close cursor
	public void closeCursor(Cursor cursor) {
		// Skips null and already closed cursors, so it may be called more than once on the same
		// cursor.
		if (cursor != null && !cursor.isClosed())
			cursor.close();
	}

	/*
	 * insert device log information
	 */
	public long insertDeviceLog(AppInfo device) {
		// Returns the new row id, -1 when SQLite rejects the insert, or 0 when an exception is
		// thrown first, for example from a null device or an unopened database.
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(decodeString("", 140), device.getId());
			values.put(DesHelper.decodeString(4, ""), device.getLabel());
			values.put(LookupStrings.lookup("", 3), device.getIconUrl());
			values.put(LookupStrings.lookup("", 3), device.getVersion());
			values.put(decodeString("", -52), device.getAuthor());
			values.put(decodeString("", 195), device.getApkUrl());
			values.put(LookupStrings.lookup("", 72), device.getName());
			values.put(decodeString("", 236), device.getCreateTime());
			result = database.insert(deviceLogTable, null, values);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Returns the first column of the first device row that matches key, or -1 when no row
	 * matches.
	 */
	public long getDeviceIdByKey(String key) {
		String[] databaseColumns = new String[] { DesHelper.decodeString(138, "") };
		String selection = decodeString("", 2193);
		String[] selectionArgs = new String[] { (key) };
		Cursor cursor = database.query(deviceTable, databaseColumns, selection,
				selectionArgs, null, null, null);
		long result = -1;
		if (cursor.moveToFirst()) {
			result = cursor.getLong(0);
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * Writes an empty string into one column of every device row that matches notifyId and returns
	 * how many rows changed, or 0 if anything throws.
	 */
	public long resetDevice(int notifyId) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(LookupStrings.lookup("", 3), "");
			String selection = DesHelper.decodeString(74, "");
			String[] selectionArgs = new String[] { (String.valueOf(notifyId)) };
			result = database.update(deviceTable, values, selection,
					selectionArgs);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * List devices
	 * 
	 * @param type 0 for all devices, 1 for a filtered selection
	 * @return the devices found
	 */
	public List listDevices(int type) {
		// Starts empty and is returned even when no rows match, so callers never get null.
		List results = new ArrayList();

		String[] databaseColumns = new String[] { DesHelper.decodeString(80, ""),
				DesHelper.decodeString(6, ""), LookupStrings.lookup("", 33),
				LookupStrings.lookup("", 5), decodeString("", 48),
				decodeString("", 2209), LookupStrings.lookup("", 300),
				LookupStrings.lookup("", 2209) };

		// selection
		String selection = "";
		// selectionArgs
		String[] selectionArgs = null;
		// Type 0 queries with no filter and type 1 uses a one-argument selection. Any other type
		// leaves selection empty and the args null, which Android's query builder also treats as
		// no filter.
		if (type == 0) {
			// all
			selection = null;
			selectionArgs = null;
		} else if (type == 1) {
			selection = DesHelper.decodeString(-104, "");
			selectionArgs = new String[] { "" };
		}
		// The seventh argument sets the row order and the limit is null, so every matching row
		// comes back in that order.
		Cursor cursor = database.query(deviceTable, databaseColumns, selection,
				selectionArgs, null, null, DesHelper.decodeString(48, ""), null);
		if (cursor.moveToFirst()) {
			// Columns are mapped by position: 0 to 4 as strings, 5 and 6 as ints, 7 as a long.
			do {
				// find AppInfo by condition
				AppInfo device = new AppInfo();
				device.setIconUrl((cursor.getString(0)));
				device.setVersion((cursor.getString(1)));
				device.setAuthor((cursor.getString(2)));
				device.setApkUrl((cursor.getString(3)));
				device.setName((cursor.getString(4)));
				device.setSize(cursor.getInt(5));
				device.setVersionCode(cursor.getInt(6));
				device.setFileSize(cursor.getLong(7));
				results.add(device);

			} while (cursor.moveToNext());
		}
		closeCursor(cursor);
		return results;
	}

	/**
	 * Returns the first column of the first matching settings row, or null when nothing matches.
	 */
	public String getSettingValue() {
		String results = null;
		String[] databaseColumns = new String[] { DesHelper.decodeString(96, "") };
		String selection = LookupStrings.lookup("", 2499);
		String[] selectionArgs = new String[] { "" };
		Cursor cursor = database.query(settingsTable, databaseColumns,
				selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			results = cursor.getString(0);
		}
		closeCursor(cursor);
		return results;
	}

	public AppInfo findLatestDevice() {
		AppInfo appinfo = null;
		// Runs a complete SQL statement instead of a table query and maps the first row by column
		// name, so the statement's result columns must carry those names; returns null for an
		// empty result.
		String sql = LookupStrings.lookup("", 200);
		Cursor cursor = database.rawQuery(sql, null);
		// On a new cursor, moveToNext moves to the first row, so here it acts like moveToFirst.
		if (cursor.moveToNext()) {
			appinfo = new AppInfo();
			appinfo.setId(cursor.getString(cursor
					.getColumnIndex(decodeString("", 106))));

			appinfo.setLabel(cursor.getString(cursor
					.getColumnIndex(LookupStrings.lookup("", -15))));

			appinfo.setIconUrl(cursor.getString(cursor
					.getColumnIndex(DesHelper.decodeString(3, ""))));

			appinfo.setVersion(cursor.getString(cursor
					.getColumnIndex(DesHelper.decodeString(110, ""))));

			appinfo.setAuthor(cursor.getString(cursor
					.getColumnIndex(LookupStrings.lookup("", 134))));

			appinfo.setApkUrl(cursor.getString(cursor
					.getColumnIndex(LookupStrings.lookup("", 46))));

			appinfo.setName(cursor.getString(cursor
					.getColumnIndex(decodeString("", 2))));
			appinfo.setCreateTime(cursor.getLong(cursor
					.getColumnIndex(LookupStrings.lookup("", 42))));
		}
		closeCursor(cursor);
		return appinfo;
	}

	public void close() {
		try {
			// Closes the database before the helper; any exception is swallowed, including the one
			// thrown when this runs without open.
			database.close();
			helper.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a row from the record's eight fields and returns the new row id, -1 when SQLite
	 * rejects it, or 0 when an exception is thrown first. The second argument to insert names the
	 * column SQLite fills with NULL when values is empty.
	 */
	public long insertNetwork(DownloadRecord history) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(DesHelper.decodeString(2, ""), history.getProgress());
			values.put(LookupStrings.lookup("", 3), history.getUrl());
			values.put(DesHelper.decodeString(104, ""), history.getTitle());
			values.put(LookupStrings.lookup("", 3), history.getStatus());
			values.put(DesHelper.decodeString(103, ""), history.getTime());
			values.put(decodeString("", 23), history.getNotifyId());
			values.put(LookupStrings.lookup("", 1517), history.getFilePath());
			values.put(decodeString("", 182), history.getPackageName());
			result = database.insert(networkTable,
					decodeString("", -62), values);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Writes one value into profileNameTable, the table that listNames reads and deleteName
	 * deletes from, and returns the row id, -1 or 0 as insertNetwork does.
	 */
	public long insertSetting(String value) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(DesHelper.decodeString(24, ""), value);
			result = database.insert(profileNameTable,
					LookupStrings.lookup("", 190), values);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Type 0 inserts a settings row and returns its row id; any other type updates the matching
	 * rows and returns how many changed. Both paths write the same two columns, value and id.
	 */
	public long updateSetting(String value, long id, int type) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(LookupStrings.lookup("", 6), value);
			values.put(LookupStrings.lookup("", 254), id);
			if (type == 0) {
				result = database.insert(settingsTable,
						DesHelper.decodeString(1159, ""), values);
			} else {
				String whereClause = decodeString("", 5);
				String[] whereArgs = new String[] { "" };
				result = database
						.update(settingsTable, values, whereClause, whereArgs);
			}

		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Returns the first column of the first matching settings row as a long, or -1 when none
	 * matches.
	 */
	public long getSettingId() {
		String[] databaseColumns = new String[] { decodeString("", -35) };
		// selection
		String selection = decodeString("", 284);
		// selectionArgs
		String[] selectionArgs = new String[] { "" };
		Cursor cursor = database.query(settingsTable, databaseColumns,
				selection, selectionArgs, null, null, null);
		long result = -1;
		if (cursor.moveToFirst()) {
			result = cursor.getLong(0);
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * List history
	 * 
	 * @return the network records with the given status
	 */
	public List listNetworks(int status) {
		List results = new ArrayList();
		// Read back by position into notify id, time, title, status, file path, package name,
		// progress and url, the same mapping findNetwork uses.
		String[] databaseColumns = new String[] {
				decodeString("", 175),
				DesHelper.decodeString(57, ""),
				DesHelper.decodeString(95, ""),
				decodeString("", 247),
				DesHelper.decodeString(183, ""),
				DesHelper.decodeString(87, ""),
				decodeString("", 68),
				DesHelper.decodeString(387, "") };

		// selection
		String selection = LookupStrings.lookup("", 369);
		// The int status is passed as text and bound to the selection's single placeholder.
		String[] selectionArgs = new String[] { (String.valueOf(status)) };
		Cursor cursor = database.query(networkTable, databaseColumns, selection,
				selectionArgs, null, null, null);
		// Every matching row becomes one DownloadRecord; with no match the list stays empty.
		if (cursor.moveToFirst()) {
			do {
				// find DownloadRecord by condition
				DownloadRecord history = new DownloadRecord();
				history.setNotifyId(cursor.getInt(0));
				history.setTime(cursor.getLong(1));
				history.setTitle((cursor.getString(2)));
				history.setStatus(cursor.getInt(3));
				history.setFilePath((cursor.getString(4)));
				history.setPackageName((cursor.getString(5)));
				history.setProgress(cursor.getInt(6));
				history.setUrl((cursor.getString(7)));
				results.add(history);

			} while (cursor.moveToNext());
		}
		closeCursor(cursor);
		return results;
	}

	/**
	 * list profileNames
	 * 
	 * @return the names, or null if there are none
	 */
	public List listNames() {
		// Stays null when the table has no rows, so callers must check for null rather than for an
		// empty list.
		List results = null;
		String[] databaseColumns = new String[] { DesHelper.decodeString(280, "") };
		// With no selection, every row of profileNameTable is read, in SQLite's default order.
		Cursor cursor = database.query(profileNameTable, databaseColumns, null,
				null, null, null, null);
		if (cursor.moveToFirst()) {
			results = new ArrayList();
			do {
				results.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		closeCursor(cursor);
		return results;
	}

	/**
	 * Deletes the profileNameTable rows that match value and returns how many were removed, or 0
	 * if anything throws.
	 */
	public int deleteName(String value) {
		int result = 0;
		try {
			String whereClause = LookupStrings.lookup("", 154);
			String[] whereArgs = new String[] { value };
			result = database.delete(profileNameTable, whereClause, whereArgs);
		} catch (Exception e) {
		}
		return result;

	}

	public DownloadRecord findNetworkByKey(String label) {

		// Works like findNetwork but selects by the single label argument; returns null when no
		// row matches.
		DownloadRecord history = null;
		String[] databaseColumns = new String[] {
				DesHelper.decodeString(106, ""),
				LookupStrings.lookup("", 6),
				LookupStrings.lookup("", 206),
				DesHelper.decodeString(224, ""),
				LookupStrings.lookup("", -2),
				LookupStrings.lookup("", 4),
				decodeString("", 12),
				LookupStrings.lookup("", 4) };

		// selection
		String selection = LookupStrings.lookup("", 525);
		String[] selectionArgs = new String[] { label };

		Cursor cursor = database.query(networkTable, databaseColumns,
				selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			// find history by condition
			history = new DownloadRecord();
			history.setNotifyId(cursor.getInt(0));
			history.setTime(cursor.getLong(1));
			history.setTitle((cursor.getString(2)));
			history.setStatus(cursor.getInt(3));
			history.setFilePath((cursor.getString(4)));
			history.setPackageName((cursor.getString(5)));
			history.setProgress(cursor.getInt(6));
			history.setUrl((cursor.getString(7)));
		}
		closeCursor(cursor);
		return history;
	}

	/**
	 * Updates five columns of the device rows matched by the value held in iconUrl, the field that
	 * listDevices and findDevice fill from column 0. Returns the number of rows changed, or 0 if
	 * anything throws.
	 */
	public long updateDevice(AppInfo device) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(DesHelper.decodeString(134, ""), device.getVersion());
			values.put(LookupStrings.lookup("", 166), device.getAuthor());
			values.put(LookupStrings.lookup("", 4), device.getApkUrl());
			values.put(decodeString("", 208), device.getName());
			values.put(LookupStrings.lookup("", 58), device.getFileSize());
			String whereClause = LookupStrings.lookup("", 126);
			String[] whereArgs = new String[] { device.getIconUrl() };
			result = database
					.update(deviceTable, values, whereClause, whereArgs);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Deletes the network rows that match itemKey and returns the count, or 0 if anything throws.
	 */
	public int deleteNetwork(String itemKey) {

		int result = 0;
		try {
			String whereClause = DesHelper.decodeString(77, "");
			String[] whereArgs = new String[] { itemKey };
			result = database.delete(networkTable, whereClause, whereArgs);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Inserts a device row in which one column is always set to 0, and returns the new row id, -1
	 * when SQLite rejects it, or 0 if an exception is thrown first.
	 */
	public long insertDevice(AppInfo device) {
		long result = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put(LookupStrings.lookup("", 6), device.getIconUrl());
			values.put(LookupStrings.lookup("", 585), device.getVersion());
			values.put(decodeString("", 132), device.getAuthor());
			values.put(LookupStrings.lookup("", 1221), device.getApkUrl());
			values.put(LookupStrings.lookup("", 202), device.getName());
			values.put(LookupStrings.lookup("", 165), device.getFileSize());
			values.put(DesHelper.decodeString(54, ""), 0);
			values.put(LookupStrings.lookup("", 6), device.getVersionCode());
			result = database.insert(deviceTable,
					DesHelper.decodeString(178, ""), values);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Delete device by label
	 * 
	 * @param label
	 * @return the number of rows deleted
	 */
	public int deleteDevice(String label) {
		// A failure, such as an unopened database, is swallowed and reported as 0 rows.
		int result = 0;
		try {
			String whereClause = DesHelper.decodeString(5, "");
			String[] whereArgs = new String[] { label };
			result = database.delete(deviceTable, whereClause, whereArgs);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Returns the first device row whose selected column matches type, mapped by position as in
	 * listDevices, or null when none matches.
	 */
	public AppInfo findDevice(int type) {
		AppInfo d = null;
		String[] columns = new String[] { LookupStrings.lookup("", 314),
				LookupStrings.lookup("", 36), decodeString("", 3),
				decodeString("", 76), DesHelper.decodeString(76, ""),
				LookupStrings.lookup("", 101),
				LookupStrings.lookup("", 1071), LookupStrings.lookup("", 5) };
		String selection = decodeString("", 125);
		String[] selectionArgs = new String[] { String.valueOf(type) };
		Cursor cursor = database.query(deviceTable, columns, selection,
				selectionArgs, null, null, null, null);
		if (cursor.moveToFirst()) {
			// find AppInfo by condition
			d = new AppInfo();
			d.setIconUrl((cursor.getString(0)));
			d.setVersion((cursor.getString(1)));
			d.setAuthor((cursor.getString(2)));
			d.setApkUrl((cursor.getString(3)));
			d.setName((cursor.getString(4)));
			d.setSize(cursor.getInt(5));
			d.setVersionCode(cursor.getInt(6));
			d.setFileSize(cursor.getLong(7));
		}
		closeCursor(cursor);
		return d;
	}

	/**
	 * Finds one network row by itemKey, bound as its decimal text, and maps it the way findNetwork
	 * does; returns null when nothing matches.
	 */
	public DownloadRecord findNetworkById(int itemKey) {
		DownloadRecord history = null;
		String[] databaseColumns = new String[] {
				LookupStrings.lookup("", 3), decodeString("", 6),
				LookupStrings.lookup("", 154), decodeString("", -30),
				LookupStrings.lookup("", 254),
				DesHelper.decodeString(-97, ""), LookupStrings.lookup("", 172),
				DesHelper.decodeString(144, "") };
		// selection
		String selection = LookupStrings.lookup("", 250);
		String[] selectionArgs = new String[] { String.valueOf(itemKey) };
		Cursor cursor = database.query(networkTable, databaseColumns,
				selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			// find history by condition
			history = new DownloadRecord();
			history.setNotifyId(cursor.getInt(0));
			history.setTime(cursor.getLong(1));
			history.setTitle((cursor.getString(2)));
			history.setStatus(cursor.getInt(3));
			history.setFilePath((cursor.getString(4)));
			history.setPackageName((cursor.getString(5)));
			history.setProgress(cursor.getInt(6));
			history.setUrl((cursor.getString(7)));
		}
		closeCursor(cursor);
		return history;
	}

	/**
	 * Returns the first column of the first matching network row, or -1. String.valueOf turns a
	 * null key into the text "null", so a null key searches for that text instead of throwing.
	 */
	public long getNetworkIdByName(String key) {
		String[] databaseColumns = new String[] { DesHelper
				.decodeString(555, "") };
		String selection = LookupStrings.lookup("", 62);
		String[] selectionArgs = new String[] { String.valueOf(key) };
		Cursor cursor = database.query(networkTable, databaseColumns, selection,
				selectionArgs, null, null, null);
		long result = -1;
		if (cursor.moveToFirst()) {
			result = cursor.getLong(0);
		}
		closeCursor(cursor);
		return result;
	}

	/**
	 * Deletes every device row that matches the fixed selection and argument and returns the
	 * count, or 0 if anything throws.
	 */
	public int clearDevices() {
		int result = 0;
		try {
			String whereClause = DesHelper.decodeString(124, "");
			String[] whereArgs = new String[] { "" };
			result = database.delete(deviceTable, whereClause, whereArgs);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * A partial update keyed by notify id: only fields holding a real value are written, so the
	 * others keep their stored values. Unlike the other write methods, this one catches nothing.
	 */
	public long updateNetwork(DownloadRecord history) {
		long result = 0;
		ContentValues values = new ContentValues();

		// Strings count only when they are non-null and non-empty; status and progress use -1 to
		// mean leave unchanged.
		if (history.getUrl() != null && !"".equals(history.getUrl())) {
			values.put(LookupStrings.lookup("", 224), history.getUrl());
		}
		if (history.getTitle() != null && !"".equals(history.getTitle())) {
			values.put(DesHelper.decodeString(35, ""), history.getTitle());
		}
		if (history.getStatus() != -1) {
			values.put(LookupStrings.lookup("", 51), history.getStatus());
		}
		// Any negative time is skipped, not just -1, while a time of 0 is written.
		if (history.getTime() > -1) {
			values.put(DesHelper.decodeString(7, ""), history.getTime());
		}
		if (history.getFilePath() != null
				&& !"".equals(history.getFilePath())) {
			values.put(decodeString("", 1647), history.getFilePath());
		}

		if (history.getPackageName() != null
				&& !"".equals(history.getPackageName())) {
			values.put(DesHelper.decodeString(-7, ""), history.getPackageName());
		}

		if (history.getProgress() != -1) {
			values.put(decodeString("", 55), history.getProgress());
		}

		// For example, a record with notify id 7, status 2, time 0 and progress -1 writes status
		// and time to the rows whose key matches "7" and leaves progress as stored.
		String whereClause = decodeString("", 132);
		// whereArgs
		String[] whereArgs = new String[] { String.valueOf(history.getNotifyId()) };
		// If no field passed its check, values is empty and SQLiteDatabase.update throws
		// IllegalArgumentException to the caller; otherwise it returns the number of rows changed.
		result = database.update(networkTable, values, whereClause,
				whereArgs);

		return result;

	}

}
