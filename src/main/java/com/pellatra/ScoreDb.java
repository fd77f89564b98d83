package com.pellatra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Scores kept on the phone: one row per submitted score, with the player's name.
 */
public class ScoreDb extends SQLiteOpenHelper
{
	public ScoreDb(Context context)
	{
		super(context, "score.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The table is made by CreateTable.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void CreateTable()
	{
		getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS score (id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, score INTEGER)");
	}

	public void insertScore(int score)
	{
		ContentValues values = new ContentValues();
		values.put("score", score);
		getWritableDatabase().insert("score", null, values);
	}

	/**
	 * Puts the name on the newest row, the one insertScore has just added.
	 */
	public void insertNama(String nama)
	{
		getWritableDatabase().execSQL("UPDATE score SET nama = ? WHERE id = (SELECT MAX(id) FROM score)", new Object[] { nama });
	}

	/**
	 * True when the score beats every stored one, so true on an empty table.
	 */
	public boolean isHighScore(int score)
	{
		Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM score WHERE score >= ?", new String[] { String.valueOf(score) });
		try
		{
			cursor.moveToFirst();
			return cursor.getInt(0) == 0;
		}
		finally
		{
			cursor.close();
		}
	}

	public String getLatestName()
	{
		return getLatest("nama");
	}

	public String getLatestScore()
	{
		return getLatest("score");
	}

	/**
	 * The newest row's column as text, or an empty string while there is none.
	 */
	private String getLatest(String column)
	{
		Cursor cursor = getReadableDatabase().query("score", new String[] { column }, null, null, null, null, "id DESC", "1");
		try
		{
			if (!cursor.moveToFirst() || cursor.isNull(0))
				return "";
			return cursor.getString(0);
		}
		finally
		{
			cursor.close();
		}
	}
}
