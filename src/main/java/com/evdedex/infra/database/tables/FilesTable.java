/*
 * The six LoadStatus constants have ordinals 0 to 5 in declared order, NOT_STARTED first.
 */
package com.evdedex.infra.database.tables;

/**
 * The files table: previews and local copies of the files of messages, with their load state.
 */
public abstract class FilesTable {

    public enum LoadStatus {
        NOT_STARTED,
        REQUESTING_URL,
        IN_PROGRESS,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR
    }
}
