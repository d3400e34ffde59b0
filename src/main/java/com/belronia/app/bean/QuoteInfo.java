/*
 * Describes a quoted instrument — code, name, catalog ID and number of price decimals — parsed
 * from the quote list JSON and cached in a local SQLite table through DBManager. Managers share
 * one static handle that opens on first use, and closeDB sets it to null so the next getInstance
 * opens a fresh one. Along with add, delete, exists and query like Option, DBManager offers update
 * by any column match and updateOrSave, which refreshes codes already stored.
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

public class QuoteInfo{
	private String code;
	/**
	 * The empty-string and zero defaults hold only for instances created with the no-argument
	 * constructor and never passed through a setter.
	 */
	private String name="";
	private String catalogID="";
	private int priceDecimal=0;

	public static QuoteInfo parseJSON(JSONObject object)throws JSONException{
		QuoteInfo qi = new QuoteInfo();
		qi.setCode(JSONUtils.getString(object, "code"));
		qi.setName(JSONUtils.getString(object, "name"));
		qi.setCatalogID(JSONUtils.getString(object, "catalogID"));
		qi.setPriceDecimal(JSONUtils.getInt(object, "priceDecimal"));
		return qi;
	}
	
	public static List<QuoteInfo> parseJSON(JSONArray infoStr)throws JSONException{
		List<QuoteInfo> quoteInfo = new ArrayList<QuoteInfo>();
		// A first element carrying "result" marks the array as a status reply, not quotes, and
		// gives an empty list; only element 0 is checked. A null or empty array also gives an
		// empty list.
		if(infoStr!=null && infoStr.length()>0 && !infoStr.getJSONObject(0).has("result")){
			for(int i=0;i<infoStr.length();i++){
				QuoteInfo qi = parseJSON(infoStr.getJSONObject(i));
				if(qi!=null){
					quoteInfo.add(qi);
				}
			}
			return quoteInfo;
		}else{
			return quoteInfo;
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

	public String getCatalogID() {
		return catalogID;
	}

	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}

	public int getPriceDecimal() {
		return priceDecimal;
	}

	public void setPriceDecimal(int priceDecimal) {
		this.priceDecimal = priceDecimal;
	}
	
	private static class DBHelper extends SQLiteOpenHelper{
		private static final String DATABASE_NAME="quote";
		private static final int DATABASE_VERSION=1;
		
		public DBHelper(Context context){
			super(context,DATABASE_NAME,null,DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// code is the primary key; add and updateOrSave test exists before inserting.
			db.execSQL("CREATE TABLE IF NOT EXISTS quote (code VARCHAR PRIMARY KEY, name VARCHAR, catalogID VARCHAR, priceDecimal VARCHAR)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	
	public static class DBManager{
		private DBHelper helper;
		/**
		 * Shared by every DBManager; it stays open across instances until closeDB.
		 */
		private static SQLiteDatabase db;
		
		private DBManager(Context context){
			helper = new DBHelper(context);
			// Only a null handle is reopened, which is why closeDB sets it back to null.
			if(db==null){
				db = helper.getWritableDatabase();
			}
		}
		
		public synchronized static DBManager getInstance(Context context){
			return new DBManager(context);
		}
		
		public void add(QuoteInfo bean){
			if(bean!=null){
				// Codes already stored are skipped, so changed names or decimals need
				// updateOrSave.
				if(!exists(bean)){
					ContentValues cv = new ContentValues();
					cv.put("catalogID", bean.getCatalogID());
					cv.put("code", bean.getCode());
					cv.put("name", bean.getName());
					cv.put("priceDecimal", bean.getPriceDecimal());
					db.insert("quote", null, cv);
				}
			}
		}
		
		public void add(List<QuoteInfo> list){
			if(list!=null){
				// The whole list commits as one transaction.
				db.beginTransaction();
				for(QuoteInfo bean : list){
					add(bean);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		
		public void delete(String code){
			db.delete("quote", "code = ?", new String[]{code});
		}
		
		public void delete(QuoteInfo bean){
			if(bean!=null){
				delete(bean.getCode());
			}
		}

		public void delete(List<QuoteInfo> list){
			if(list!=null){
				db.beginTransaction();
				for(QuoteInfo bean : list){
					delete(bean);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		
		public void deleteAll(){
			db.delete("quote", null, null);
		}
		
		public boolean exists(QuoteInfo bean){
			boolean found = false;
			if(bean!=null){
				Cursor c = db.query("quote", 
						new String[]{"code"},
						"code = ?",
						new String[]{bean.getCode()},
						null, null, null);
				if(c!=null){
					while(c.moveToNext()){
						found=true;
						break;
					}
					c.close();
				}
			}
			return found;
		}
		
		/**
		 * Writes all four fields of bean into every row matching params. Because code is the
		 * primary key and is written too, the condition should match at most one row.
		 */
		public void update(QuoteInfo bean,Map<String,String> params){
			if(bean!=null){
				// Same clause building as query: {catalogID:"7"} gives "catalogID=?" with args
				// {"7"}; null params leave it empty, which matches the whole table.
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
				ContentValues cv = new ContentValues();
				cv.put("catalogID", bean.getCatalogID());
				cv.put("code", bean.getCode());
				cv.put("name", bean.getName());
				cv.put("priceDecimal", bean.getPriceDecimal());
				db.update("quote",cv,condition.toString(),args);
			}
		}
		
		/**
		 * Runs without a transaction, one exists query per bean; null beans are skipped, and a
		 * code repeated in the list is inserted once and then updated by its later copy.
		 */
		public void updateOrSave(List<QuoteInfo> list){
			if(list!=null){
				for(QuoteInfo bean : list){
					if(bean!=null){
						ContentValues cv = new ContentValues();
						cv.put("catalogID", bean.getCatalogID());
						cv.put("code", bean.getCode());
						cv.put("name", bean.getName());
						cv.put("priceDecimal", bean.getPriceDecimal());
						if(exists(bean)){
							db.update("quote",cv,"code = ?",new String[]{bean.getCode()});
						}else{
							db.insert("quote", null, cv);
						}
					}
				}
			}
		}
		
		/**
		 * For {code:"A"} the clause is "code=?" with args {"A"}; null params select every row, and
		 * an empty map gives an empty clause with a zero-length args array.
		 */
		public List<QuoteInfo> query(Map<String,String> params){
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
			List<QuoteInfo> list =  new ArrayList<QuoteInfo>();
			Cursor c = db.query("quote",
					new String[]{"code","name","catalogID","priceDecimal"},
					condition.toString(),
					args, null, null, null);
			while(c.moveToNext()){
				QuoteInfo bean = new QuoteInfo();
				bean.setCatalogID(c.getString(c.getColumnIndex("catalogID")));
				bean.setCode(c.getString(c.getColumnIndex("code")));
				bean.setName(c.getString(c.getColumnIndex("name")));
				// priceDecimal is read back as an int, matching the int stored by add.
				bean.setPriceDecimal(c.getInt(c.getColumnIndex("priceDecimal")));
				list.add(bean);
			}
			if(c!=null){
				c.close();
			}
			return list;
		}
		
		public void closeDB(){
			db.close();
			// Clearing the static handle makes the next constructor call getWritableDatabase
			// again.
			db = null;
			helper.close();
		}
	}
}
