/*
 * Packages a FirebaseInstallations instance and a boolean into a Runnable, so that one of two
 * static FirebaseInstallations calls can run later, for example on an executor.
 */
package firebase.installations.tasks;

import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstallationsRunnable implements java.lang.Runnable {
    public final int bindId;
    public final boolean flag;
    public final FirebaseInstallations installations;

    public FirebaseInstallationsRunnable(FirebaseInstallations installations, boolean flag, int bindId) {
        this.bindId = bindId;
        this.installations = installations;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // bindId 0 runs c and every other value runs d; flag reaches both unchanged.
        switch (bindId) {
            case 0:
                FirebaseInstallations.c(installations, flag);
                return;
        }

        FirebaseInstallations.d(installations, flag);
    }
}
