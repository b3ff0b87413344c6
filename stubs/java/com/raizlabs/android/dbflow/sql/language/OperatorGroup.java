/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined with AND. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String getQuery(List<Object> args) {
        // Conditions are joined without parentheses here, while a group made by DBFlow's clause()
        // is wrapped in them.
        StringBuilder sql = new StringBuilder();
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() == 0 ? "" : " AND ").append(condition.getQuery(args));
        }
        return sql.toString();
    }
}
