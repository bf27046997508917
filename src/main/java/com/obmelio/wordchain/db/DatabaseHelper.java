/*
 * Single shared SQLiteOpenHelper for wordchain.db at version 1, built once by init. Its onCreate
 * and onUpgrade leave the schema empty.
 */
package com.obmelio.wordchain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;
    private static AtomicInteger counter = new AtomicInteger();

    /**
     * The synchronized null check keeps the first instance on repeat calls. The application
     * context keeps the helper from holding on to one Activity.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
    }

    private DatabaseHelper(Context context) {
        super(context, "wordchain.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
