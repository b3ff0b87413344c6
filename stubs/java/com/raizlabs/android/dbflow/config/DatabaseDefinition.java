/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One database file; opened on first use, creating the tables of its model adapters.
 */
public class DatabaseDefinition {
    private final Context context;
    private final String name;
    private final List<ModelAdapter<?>> adapters = new ArrayList<>();
    private SQLiteDatabase database;

    public DatabaseDefinition(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.add(adapter);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            File file = context.getDatabasePath(name);
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (ModelAdapter<?> adapter : adapters) {
                database.execSQL(adapter.getCreationQuery());
            }
        }
        return new DatabaseWrapper(database);
    }

    /** Closes the file, so the next query opens it again (e.g. after it was replaced). */
    public synchronized void reopen() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
