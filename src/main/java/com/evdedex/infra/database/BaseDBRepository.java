/*
 * Each subclass names its table once; getDB then returns the same DBTable on every call.
 */
package com.evdedex.infra.database;

/**
 * A repository kept in one table of the SDK's database.
 */
public abstract class BaseDBRepository {

    private final DBTable db;

    protected BaseDBRepository(String tableName) {
        db = new DBTable(tableName);
    }

    public DBTable getDB() {
        return db;
    }
}
