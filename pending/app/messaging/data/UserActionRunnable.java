/*
 * Runnable that runs one of two AmsUsers operations on a string identifier. Opcode 0 calls c and
 * any other opcode calls b, both with the store and identifier captured at construction.
 */
package app.messaging.data;

import com.evdedex.messaging.model.AmsUsers;

public final class UserActionRunnable implements Runnable {
    public final int opcode;
    public final AmsUsers users;
    public final String identifier;

    public UserActionRunnable(AmsUsers users, String identifier, int opcode) {
        this.opcode = opcode;
        this.users = users;
        this.identifier = identifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                AmsUsers.c(this.users, this.identifier);
                return;
            default:
                AmsUsers.b(this.users, this.identifier);
                return;
        }
    }
}
