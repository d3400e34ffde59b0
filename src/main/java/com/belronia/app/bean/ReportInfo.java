/*
 * Stores one report record of application, OS and exception text, and keeps such records in a
 * local SQLite table whose name is also the database file name. The nested DBManager inserts beans
 * with add, reads them back with query, empties the table with deleteAll and closes with closeDB,
 * all through one static SQLiteDatabase handle shared by every manager instance. The private
 * DBHelper creates the table the first time the database file is opened. toMap gives the same
 * seven text fields keyed by their column names, without the row id.
 */
package com.belronia.app.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportInfo {

	/**
	 * Filled only from the autoincrement id column when DBManager.query reads rows back; add and
	 * toMap never use it.
	 */
	private int id;
	private String app_name;
	private String app_version_name;
	private String app_uid;
	private String os_name;
	private String os_version;
	private String os_model;
	private String report_exception;
	/**
	 * Used both as the SQLite file name through DBHelper and as the table name in every insert,
	 * delete, query and CREATE statement.
	 */
	private static final String DATABASE_NAME = "ReportInfo";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an existing
	 * database instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getApp_version_name() {
		return app_version_name;
	}
	public void setApp_version_name(String app_version_name) {
		this.app_version_name = app_version_name;
	}
	public String getApp_uid() {
		return app_uid;
	}
	public void setApp_uid(String app_uid) {
		this.app_uid = app_uid;
	}
	public String getOs_name() {
		return os_name;
	}
	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}
	public String getOs_version() {
		return os_version;
	}
	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}
	public String getOs_model() {
		return os_model;
	}
	public void setOs_model(String os_model) {
		this.os_model = os_model;
	}
	public String getReport_exception() {
		return report_exception;
	}
	public void setReport_exception(String report_exception) {
		this.report_exception = report_exception;
	}
	/**
	 * Builds a new HashMap on each call whose keys match the table's column names; null fields
	 * become null values, and id is left out.
	 */
	public Map<String,String> toMap(){
		Map<String,String> params=new HashMap<String,String>();
		params.put("app_name",app_name);
		params.put("app_version_name",app_version_name);
		params.put("app_uid",app_uid);
		params.put("os_name",os_name);
		params.put("os_version",os_version);
		params.put("os_model",os_model);
		params.put("report_exception",report_exception);
		return params;
	}

	
	/**
	 * Wraps the shared database handle: obtain one through getInstance, and call closeDB when
	 * finished, since db stays open across instances until then.
	 */
	public static class DBManager {
		private DBHelper helper;
		/**
		 * Static so every DBManager uses the same connection; the first constructor opens it and
		 * later ones reuse it until closeDB sets it back to null.
		 */
		private static SQLiteDatabase db;

		/**
		 * Each instance gets its own helper, but the database is opened only when no shared handle
		 * exists, so after closeDB the next new manager reopens it.
		 */
		private DBManager(Context context) {
			helper = new DBHelper(context);
			if (db == null) {
				db = helper.getWritableDatabase();
			}
		}

		/**
		 * Returns a new manager on every call; the class lock serialises the null check and open
		 * of the shared db in the constructor.
		 */
		public static synchronized DBManager getInstance(Context context) {
			return new DBManager(context);
		}

		/**
		 * A null bean is ignored; otherwise the seven text fields are inserted and SQLite assigns
		 * the id, so the bean's own id is not written.
		 */
		public void add(ReportInfo bean) {
			if (bean != null) {
				ContentValues values = new ContentValues();
				values.put("app_name", bean.getApp_name());
				values.put("app_version_name", bean.getApp_version_name());
				values.put("app_uid", bean.getApp_uid());
				values.put("os_name", bean.getOs_name());
				values.put("os_version", bean.getOs_version());
				values.put("os_model", bean.getOs_model());
				values.put("report_exception", bean.getReport_exception());
				db.insert(ReportInfo.DATABASE_NAME, null, values);
			}
		}

		/**
		 * A null where clause removes every row in the table.
		 */
		public void deleteAll() {
			db.delete(ReportInfo.DATABASE_NAME, null, null);
		}

		/**
		 * Each key in conditions is a column name and each value its bound argument, joined with
		 * AND; a null map leaves the filter empty, so every row is returned.
		 */
		public List<ReportInfo> query(Map<String, String> conditions) {
			StringBuffer where = new StringBuffer();
			String columns[] = new String[] { "id", "app_name",
					"app_version_name", "app_uid", "os_name", "os_version",
					"os_model", "report_exception" };
			String[] whereArgs = null;
			if (conditions != null) {
				int size = conditions.size();
				int i = 0;
				whereArgs = new String[size];
				for (String key : conditions.keySet()) {
					// The space before each later key and the " AND" after each earlier one
					// combine so that keys os_name then app_uid give "os_name=? AND app_uid=?".
					if (i > 0) {
						where.append(" ");
					}
					where.append(key).append("=?");
					if (i < size - 1) {
						where.append(" AND");
					}
					// Filling whereArgs in the same loop as the clause keeps each placeholder
					// paired with its value in whatever order the map iterates.
					whereArgs[i] = conditions.get(key);
					i++;
				}
			}

			List<ReportInfo> list = new ArrayList<ReportInfo>();
			Cursor c = db.query(ReportInfo.DATABASE_NAME, columns,
					where.toString(), whereArgs, null, null, null);

			// Columns are looked up by name, so their order in the columns array does not matter.
			while (c.moveToNext()) {
				ReportInfo bean = new ReportInfo();
				bean.setId(c.getInt(c.getColumnIndex("id")));
				bean.setApp_name(c.getString(c.getColumnIndex("app_name")));
				bean.setApp_version_name(c.getString(c.getColumnIndex("app_version_name")));
				bean.setApp_uid(c.getString(c.getColumnIndex("app_uid")));
				bean.setOs_name(c.getString(c.getColumnIndex("os_name")));
				bean.setOs_version(c.getString(c.getColumnIndex("os_version")));
				bean.setOs_model(c.getString(c.getColumnIndex("os_model")));
				bean.setReport_exception(c.getString(c
						.getColumnIndex("report_exception")));
				list.add(bean);
			}

			if (c != null) {
				c.close();
			}

			return list;
		}

		/**
		 * Closes the handle shared by every manager, not just this one; no other instance may use
		 * db afterwards until a new manager reopens it.
		 */
		public void closeDB() {
			db.close();
			db = null;
			helper.close();

		}
	}

	private static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, ReportInfo.DATABASE_NAME, null,
					ReportInfo.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder sql = new StringBuilder();
			sql.append("CREATE TABLE IF NOT EXISTS ").append(
					ReportInfo.DATABASE_NAME);
			sql.append(" (");
			// AUTOINCREMENT ids are not reused, so rows added after deleteAll still get new,
			// higher ids.
			sql.append("id INTEGER PRIMARY KEY AUTOINCREMENT, ");
			sql.append("app_name VARCHAR, ");
			sql.append("app_version_name VARCHAR, ");
			sql.append("app_uid VARCHAR, ");
			sql.append("os_name VARCHAR, ");
			sql.append("os_version VARCHAR, ");
			sql.append("os_model VARCHAR, ");
			sql.append("report_exception VARCHAR");
			sql.append(")");
			db.execSQL(sql.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
}
