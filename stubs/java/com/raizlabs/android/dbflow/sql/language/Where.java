/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A select, count or update of one model's table, run with its values bound.
 */
public class Where<T> {
    enum Kind { SELECT, COUNT, UPDATE }

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private final ModelAdapter<T> adapter;
    private final Kind kind;
    private final List<SQLOperator> sets = new ArrayList<>();
    private final List<SQLOperator> conditions = new ArrayList<>();
    private boolean async;

    Where(Class<T> table, Kind kind) {
        this.adapter = FlowManager.getModelAdapter(table);
        this.kind = kind;
    }

    public Where<T> set(SQLOperator... operators) {
        sets.addAll(Arrays.asList(operators));
        return this;
    }

    public Where<T> where(SQLOperator... operators) {
        conditions.addAll(Arrays.asList(operators));
        return this;
    }

    /** Makes execute() run on a background thread. */
    public Where<T> async() {
        async = true;
        return this;
    }

    private String whereClause(List<Object> args) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        return conditions.isEmpty() ? "" : " WHERE " + group.getQuery(args);
    }

    public T querySingle() {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + adapter.getTableName() + whereClause(args) + " LIMIT 1";
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        try (Cursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql, values)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(new FlowCursor(cursor), model);
            return model;
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database.compileStatement("SELECT COUNT(*) FROM " + adapter.getTableName() + whereClause(args));
        statement.bindAll(args);
        return statement.simpleQueryForLong() > 0;
    }

    public void execute() {
        if (async) {
            async = false;
            BACKGROUND.execute(new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            });
            return;
        }
        // Whatever kind the query was built as, execute here always builds an UPDATE, while
        // DBFlow's execute runs the statement the query was built as.
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(adapter.getTableName()).append(" SET ");
        for (int i = 0; i < sets.size(); i++) {
            sql.append(i == 0 ? "" : ",").append(sets.get(i).getQuery(args));
        }
        sql.append(whereClause(args));
        DatabaseStatement statement = adapter.getDatabaseDefinition().getWritableDatabase().compileStatement(sql.toString());
        statement.bindAll(args);
        statement.executeUpdateDelete();
    }
}
