/*
 * A single Comparator class that picks its comparison by an opcode given at construction. It is
 * raw-typed, so the caller must pass objects of the type the opcode expects, or the casts throw
 * ClassCastException.
 */
package com.evdedex.messaging.model;

import java.util.Comparator;

/**
 * Comparator whose opcode selects which items are compared and how
 */
public final class ComparatorDispatcher
        implements Comparator {

    public final int opcode;

    public ComparatorDispatcher(int opcode) {
        super();

        this.opcode = opcode;
    }

    @Override
    public final int compare(Object i1, Object i2) {
        // Opcode 0 compares message status holders and 1 compares dialogs. Opcodes 2, 3, 4 and
        // every other value run the same FullMessageRow newerThan comparison.
        switch (this.opcode) {
            case 0:
                return AmsMessages$2.compareStatusHolders((AmsMessages.MessagesStatusHolder) i1, (AmsMessages.MessagesStatusHolder) i2);

            case 1:
                return AmsDialogs.compareDialogs((Dialog) i1, (Dialog) i2);

            case 2:
                return ((FullMessageRow) i1).newerThan((FullMessageRow) i2);

            case 3:
                return ((FullMessageRow) i1).newerThan((FullMessageRow) i2);

            case 4:
                return ((FullMessageRow) i1).newerThan((FullMessageRow) i2);

            default:
                return ((FullMessageRow) i1).newerThan((FullMessageRow) i2);

        }
    }
}
