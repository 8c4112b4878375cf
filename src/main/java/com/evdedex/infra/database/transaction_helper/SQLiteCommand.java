/*
 * The public final type field lets a reader switch on each write's kind before casting it to its
 * subclass.
 */
package com.evdedex.infra.database.transaction_helper;

/**
 * One write of a transaction: type 0 inserts, 1 updates, 2 inserts or updates.
 */
public abstract class SQLiteCommand {

    public final int type;

    protected SQLiteCommand(int type) {
        this.type = type;
    }
}
