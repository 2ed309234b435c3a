/*
 * A SQLiteOpenHelper over a single favori table whose columns mirror the stored Favori fields,
 * with KanalNo as the integer primary key. AddFavo writes with replace on conflict, RemoveFavo
 * deletes by KanalNo, and chkDB tells whether any row exists. getAllDatam reads the rows back
 * through COLUMNS, whose order must match both the cursor indexes there and Favori's constructor.
 * Each call gets its database from getWritableDatabase or getReadableDatabase.
 */
package com.rennomex.Primaveraa.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennomex.Primaveraa.model.Favori;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels, one row per KanalNo, in the database that the first launch deletes.
 */
public class Db extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "LiveTV_db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favori";
    /**
     * In the order of Favori's twelve-argument constructor.
     */
    private static final String[] COLUMNS = {"KanalNo", "KanalAdi", "KategoriNo", "Aciklama", "Bayrak", "KanalLogo",
            "ServerUrl", "PlayerType", "PatternText", "StaticText", "Headers", "UserAgent"};

    public Db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys AddFavo puts and the names in COLUMNS. Otherwise
        // inserts fail and reads return the wrong fields.
        db.execSQL("CREATE TABLE " + TABLE + " (KanalNo INTEGER PRIMARY KEY, KanalAdi TEXT, KategoriNo TEXT, Aciklama TEXT, Bayrak TEXT, "
                + "KanalLogo TEXT, ServerUrl TEXT, PlayerType TEXT, PatternText TEXT, StaticText TEXT, Headers TEXT, UserAgent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every favourite. With DATABASE_VERSION at 1, this only runs
        // once that number is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores the channel; storing the same KanalNo again replaces it.
     */
    public void AddFavo(Favori favori) {
        ContentValues values = new ContentValues();
        values.put("KanalNo", favori.getKanalNo());
        values.put("KanalAdi", favori.getKanalAdi());
        values.put("KategoriNo", favori.getKategoriNo());
        values.put("Aciklama", favori.getAciklama());
        values.put("Bayrak", favori.getBayrak());
        values.put("KanalLogo", favori.getKanalLogo());
        values.put("ServerUrl", favori.getServerUrl());
        values.put("PlayerType", favori.getPlayerType());
        values.put("PatternText", favori.getPatternText());
        values.put("StaticText", favori.getStaticText());
        values.put("Headers", favori.getHeaders());
        values.put("UserAgent", favori.getUserAgent());
        // On a duplicate KanalNo the old row is deleted and this one inserted, so for example
        // storing channel 7 twice leaves one row with the newer values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void RemoveFavo(Favori favori) {
        // Matches on KanalNo alone; the other fields of the given Favori are not compared.
        // Deleting a number that is not stored changes nothing.
        getWritableDatabase().delete(TABLE, "KanalNo = ?", new String[]{String.valueOf(favori.getKanalNo())});
    }

    public boolean chkDB() {
        // Counts the rows, so an empty table gives false.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) > 0;
    }

    /**
     * Every favourite, by channel number, built with the twelve-argument constructor.
     */
    public List<Favori> getAllDatam() {
        List<Favori> list = new ArrayList<>();
        // Sorted by rowid, which in a table with an INTEGER PRIMARY KEY is KanalNo itself, so
        // favourites 9 and 7 come back as 7 then 9. The try-with-resources closes the cursor even
        // if a read throws.
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new Favori(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11)));
            }
        }
        return list;
    }
}
