package com.rentatro.inc.lifeatwork.platform.common.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum APIConstants$CertificateType {
    SECTIGO,
    HCA;

    /**
     * Read-only list of SECTIGO and HCA in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
