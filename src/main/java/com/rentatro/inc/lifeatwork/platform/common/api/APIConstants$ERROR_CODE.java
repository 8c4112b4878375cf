package com.rentatro.inc.lifeatwork.platform.common.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Inserting or reordering constants changes ordinal() and the order of $ENTRIES.
 */
public enum APIConstants$ERROR_CODE {
    SSL_HANDSHAKE_EXCEPTION,
    TIMEOUT_EXCEPTION,
    IO_EXCEPTION,
    EXCEPTION,
    CANCEL_REQUEST_EXCEPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
