/*
 * Checked wrapper that DbUtils.save throws for an SQL or field-access failure.
 */
package com.braberel.manager.dbuitls;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
