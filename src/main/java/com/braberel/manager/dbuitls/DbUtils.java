/*
 * Writes any object as one row. save reflects over the object's class, creates a table named after
 * the class on first use and inserts every instance field as text. The constructor opens the
 * database file once and every save shares it. save is synchronized so that callers on this
 * instance cannot interleave table creation and insertion.
 */
package com.braberel.manager.dbuitls;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps entities on the phone: each class in a table of its own name, with an `id` and one TEXT
 * column per field.
 */
public class DbUtils {
    private final SQLiteDatabase database;

    public DbUtils(Context context, String name) {
        File file = context.getDatabasePath(name);
        // openOrCreateDatabase does not create missing folders, so the database directory is made
        // first.
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public synchronized void save(Object entity) throws DbException {
        List<Field> fields = new ArrayList<>();
        StringBuilder columns = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        // Only fields declared on the entity's own class count, not inherited ones; static and
        // synthetic fields are skipped so only instance data becomes columns.
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
                columns.append(", `").append(field.getName()).append("` TEXT");
                // For fields a and b the loop builds columns ", `a` TEXT, `b` TEXT", names
                // "`a`,`b`" and marks "?,?".
                names.append(names.length() == 0 ? "`" : ",`").append(field.getName()).append('`');
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
        }
        String table = "`" + entity.getClass().getSimpleName() + "`";
        try {
            // CREATE TABLE IF NOT EXISTS builds the table only on the first save; later saves
            // reuse it as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + table + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT" + columns + ")");
            SQLiteStatement statement = database.compileStatement("INSERT INTO " + table + "(" + names + ") VALUES (" + marks + ")");
            // SQLite binds from index 1, hence i + 1. Null fields stay NULL and other fields are
            // stored as their String.valueOf text, e.g. 3 becomes "3".
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(entity);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, String.valueOf(value));
                }
            }
            statement.executeInsert();
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }
}
