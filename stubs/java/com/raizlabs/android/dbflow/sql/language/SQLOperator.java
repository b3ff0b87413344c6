/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition or assignment: its SQL with ? placeholders, the values added to args in order.
 */
public interface SQLOperator {
    String getQuery(List<Object> args);
}
