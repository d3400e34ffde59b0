/*
 * Holds a commodity code with an optional name, parsed from server JSON and cached in a local
 * SQLite table through OptionDBManager. OptionDBHelper creates the table with code as primary key.
 * Every manager shares one static database handle, so closeDB on one closes it for all until the
 * next getInstance reopens it. List add and delete each run inside one transaction.
 */
package com.belronia.app.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belronia.app.common.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option {
	private String code;
	private String name;
	
	public Option(String code){
		this.code=code;
	}
	
	public Option(String code,String name){
		this.code=code;
		this.name=name;
	}
	
	public static Option parseJSON(JSONObject jObj) throws JSONException{
		// Only "code" is read, so options parsed from the server have a null name.
		return new Option(JSONUtils.getString(jObj, "code"));
	}

	/**
	 * A null array gives an empty list, never null.
	 */
	public static List<Option> parseJSON(JSONArray jArr) throws JSONException{
		List<Option> list = new ArrayList<Option>();
		if(jArr!=null){
			for(int i=0;i<jArr.length();i++){
				Option bean = parseJSON(jArr.getJSONObject(i));
				if(bean!=null){
					list.add(bean);
				}
			}
			return list;
		}else{
			return list;
		}
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private static class OptionDBHelper extends SQLiteOpenHelper{
		private static final String DATABASE_NAME="option";
		private static final int DATABASE_VERSION=1;
		
		public OptionDBHelper(Context context){
			super(context,DATABASE_NAME,null,DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// code is the primary key; add checks exists first so a second row with the same code
			// is never inserted.
			db.execSQL("CREATE TABLE IF NOT EXISTS option (code VARCHAR PRIMARY KEY, name VARCHAR)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	
	public static class OptionDBManager{
		private OptionDBHelper helper;
		/**
		 * Static, so every OptionDBManager instance reads and writes through the same handle.
		 */
		private static SQLiteDatabase db;
		
		private OptionDBManager(Context context){
			helper = new OptionDBHelper(context);
			// Reopens when the handle was never opened or an earlier closeDB closed it.
			if(db==null || !db.isOpen()){
				db = helper.getWritableDatabase();
			}
		}
		
		public synchronized static OptionDBManager getInstance(Context context){
			// A new manager on each call; only the static handle is shared, and the class lock
			// keeps two callers from opening it at once.
			return new OptionDBManager(context);
		}
		
		public void add(Option bean){
			if(bean!=null){
				// Existing codes are skipped, so a stored name is never replaced by this call.
				if(!exists(bean)){
					ContentValues cv = new ContentValues();
					cv.put("code", bean.getCode());
					cv.put("name", bean.getName());
					db.insert("option", null, cv);
				}
			}
		}
		
		public void add(List<Option> list){
			if(list!=null){
				// The batch commits as one transaction; each add still runs its exists query
				// inside it, so repeats within the list are also skipped.
				db.beginTransaction();
				for(Option bean : list){
					add(bean);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		
		public void delete(String code){
			// Deleting a code that has no row changes nothing.
			db.delete("option", "code = ?", new String[]{code});
		}
		
		public void delete(Option bean){
			if(bean!=null){
				delete(bean.getCode());
			}
		}

		public void delete(List<Option> list){
			if(list!=null){
				db.beginTransaction();
				for(Option bean : list){
					delete(bean);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		
		public void deleteAll(){
			db.delete("option", null, null);
		}
		
		public boolean exists(Option bean){
			boolean found = false;
			if(bean!=null){
				Cursor c = db.query("option", 
						new String[]{"code"},
						"code = ?",
						new String[]{bean.getCode()},
						null, null, null);
				if(c!=null){
					// Stops at the first row; found only says at least one row matched.
					while(c.moveToNext()){
						found=true;
						break;
					}
					c.close();
				}	
			}
			return found;
		}
		
		public List<Option> query(Map<String,String> params){
			// Builds an AND of equality tests from the keys: {code:"X", name:"Y"} gives "code=?
			// AND name=?" with args {"X","Y"} in the map's key order. Keys must be column names;
			// null params leave the clause empty and args null, which selects every row.
			StringBuffer condition = new StringBuffer();
			String[] args = null;
			if(params!=null){
				int params_len = params.size();
				int i=0;
				StringBuffer key = null;
				args = new String[params_len];
				for(String string : params.keySet()){
					key = new StringBuffer();
					if(i>0){
						key.append(" ");
					}
					key.append(string).append("=?");
					if(i<params_len-1){
						key.append(" AND");
					}
					condition.append(key);
					args[i] = params.get(string);
					i++;
				}
			}
			List<Option> list =  new ArrayList<Option>();
			Cursor c = db.query("option",
					new String[]{"code","name"},
					condition.toString(),
					args, null, null, null);
			while(c.moveToNext()){
				// name is null for rows whose option came from parseJSON.
				Option bean = new Option(c.getString(c.getColumnIndex("code")), c.getString(c.getColumnIndex("name")));
				list.add(bean);
			}
			if(c!=null){
				c.close();
			}
			return list;
		}
		
		public void closeDB(){
			// Closes the shared handle; the isOpen check in the constructor lets the next
			// getInstance reopen it.
			db.close();
			helper.close();
		}
	}
}
