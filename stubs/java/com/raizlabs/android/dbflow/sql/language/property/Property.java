/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String column) {
        this.column = QueryBuilder.quoteIfNeeded(column);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, value);
    }
}
