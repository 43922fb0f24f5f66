/*
 * Keeps the bundled city list in an SQLite file in the app's database directory. copyDBFile
 * creates the table and fills it from the asset only while the table is empty. getAllCities then
 * reads every row through a read-only connection. Calling copyDBFile again does not duplicate
 * rows.
 */
package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtabex.qq.zbmaintenance.service.model.CityBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The city list of CitySelectActivity: the app ships it as assets/cities.csv (name,pinyin);
 * copyDBFile puts it into the app's city database once, and the queries read it from there in
 * pinyin order.
 */
public class DBManager {
    private static final String DB_NAME = "city.db";
    private static final String ASSET_NAME = "cities.csv";
    private final Context mContext;
    private final File dbFile;

    public DBManager(Context context) {
        mContext = context;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    public void copyDBFile() {
        // The databases directory must exist before the database file can be created in it.
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS city (name TEXT NOT NULL, pinyin TEXT NOT NULL)");
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM city", null);
            cursor.moveToFirst();
            // Rows are loaded only into an empty table, so a second call leaves a filled table as
            // it is.
            boolean empty = cursor.getInt(0) == 0;
            cursor.close();
            if (empty) {
                fillFromAsset(db);
            }
        } finally {
            db.close();
        }
    }

    private void fillFromAsset(SQLiteDatabase db) {
        // All inserts commit together. If reading fails, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row inserted so far, leaving the table empty for the
        // next call to fill.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open(ASSET_NAME), StandardCharsets.UTF_8))) {
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                // trim drops surrounding spaces and a trailing carriage return. Lines with more or
                // fewer than one comma, such as blank lines, are skipped.
                String[] parts = line.trim().split(",");
                if (parts.length == 2) {
                    db.execSQL("INSERT INTO city (name, pinyin) VALUES (?, ?)", new Object[]{parts[0], parts[1]});
                }
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // the list stays empty; the screen reports that it has no cities
        } finally {
            db.endTransaction();
        }
    }

    public List<CityBean> getAllCities() {
        return query("SELECT name, pinyin FROM city ORDER BY pinyin");
    }

    private List<CityBean> query(String sql) {
        List<CityBean> result = new ArrayList<>();
        // Before copyDBFile has run there is no file, and the list comes back empty.
        if (!dbFile.exists()) {
            return result;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                result.add(new CityBean(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            db.close();
        }
        return result;
    }
}
