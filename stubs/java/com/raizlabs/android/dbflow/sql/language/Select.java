/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(table, count ? Where.Kind.COUNT : Where.Kind.SELECT);
    }
}
