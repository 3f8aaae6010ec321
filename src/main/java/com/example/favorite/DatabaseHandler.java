/*
 * Persists favorite RSS items in a single SQLite table, adding rows, listing them all, looking
 * them up by link and deleting them by link. The link column is the key for lookups and removal,
 * while the integer id is assigned on insert. Both readers map columns by position 1 to 5, which
 * must stay in the order onCreate declares them. The nested DatabaseManager enum keeps one shared
 * open database and a flag marking whether it is closed.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.item.ItemRssList;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	/**
	 * Raising this triggers onUpgrade, which drops every saved favorite.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "AddtoFav";
	private static final String TABLE_NAME = "Favorite";
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	private static final String KEY_ID = "id";
	private static final String KEY_RTITLE = "rtitle";
	private static final String KEY_RDATE = "rdate";
	private static final String KEY_RDES = "rdes";
	private static final String KEY_RIMG = "rimg";
	private static final String KEY_RLINK = "rlinknews";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// INTEGER PRIMARY KEY lets SQLite assign id when AddtoFavorite leaves it out; column order
		// here fixes the indices the readers use.
		String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_RTITLE
				+ " TEXT," + KEY_RDATE + " TEXT," + KEY_RDES
				+ " TEXT," + KEY_RIMG + " TEXT," + KEY_RLINK
				+ " TEXT)";
		db.execSQL(CREATE_FAVORITE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration: the table is dropped and recreated empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
	/**
	 * Nothing checks for an existing row with the same link, so adding an item twice stores two
	 * rows.
	 */
	public void AddtoFavorite(ItemRssList pj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_RTITLE, pj.getRssTitle());
		values.put(KEY_RDATE, pj.getRssDate());
		values.put(KEY_RDES, pj.getRssDescription());
		values.put(KEY_RIMG, pj.getRssImage());
		values.put(KEY_RLINK, pj.getRssLinkNews());
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Returns an empty list when the table is empty; the database is left open.
	 */
	public List<ItemRssList> getAllData() {
		
		List<ItemRssList> myDataList = new ArrayList<ItemRssList>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ItemRssList item = new ItemRssList();
				// Index 0 is id and is skipped, so 1 to 5 follow onCreate's order: title, date,
				// description, image, link.
				item.setRssTitle(cursor.getString(1));
				item.setRssDate(cursor.getString(2));
				item.setRssDescription(cursor.getString(3));
				item.setRssImage(cursor.getString(4));
				item.setRssLinkNews(cursor.getString(5));
				myDataList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return myDataList;
		
	}
	
	/**
	 * Looks rows up by link; an empty result means the link is not a favorite.
	 */
	public List<ItemRssList> getFavRow(String link) {
		List<ItemRssList> myDataList = new ArrayList<ItemRssList>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "
				+ KEY_RLINK + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf turns a null link into the text "null", so such a call matches only rows
		// whose link is that text.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(link) });
		if (cursor.moveToFirst()) {
			do {
				ItemRssList item = new ItemRssList();
				item.setRssTitle(cursor.getString(1));
				item.setRssDate(cursor.getString(2));
				item.setRssDescription(cursor.getString(3));
				item.setRssImage(cursor.getString(4));
				item.setRssLinkNews(cursor.getString(5));
				myDataList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return myDataList;

	}
	
	public void RemoveFav(ItemRssList item) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row with this link, so duplicate favorites all go at once.
		db.delete(TABLE_NAME, KEY_RLINK + " = ?",
				new String[] { String.valueOf(item.getRssLinkNews()) });
		db.close();
	}
	
	/**
	 * Single instance shared for the whole process.
	 */
	public enum DatabaseManager {
		
		INSTANCE;
		DatabaseHandler dbHelper;
		private SQLiteDatabase db;
		/**
		 * Starts true so the first init opens the database.
		 */
		private boolean isDbClosed = true;

		/**
		 * dbHelper is replaced on each call, but a database is opened only while isDbClosed is
		 * true.
		 */
		public void init(Context context) {
			dbHelper = new DatabaseHandler(context);
			if (isDbClosed) {
				isDbClosed = false;
				db = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		public void closeDatabase() {
			// The guard makes a second closeDatabase call do nothing until init opens the database
			// again.
			if (!isDbClosed && db != null) {
				isDbClosed = true;
				db.close();
				dbHelper.close();
			}
		}
		
	}

}
