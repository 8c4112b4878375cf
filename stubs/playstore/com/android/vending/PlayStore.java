// Stand-in for the Play Store app (com.android.vending), which this machine lacks, for the in-app update library.
package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.util.ReflectionHelpers;

/**
 * The Play Store as the in-app update library meets it: an installed store package and the update service that the
 * library binds. The service answers each request for update information from the version that the library reports
 * for the app: "no update available", unless a test's own call to {@link #offerUpdate} has given the store a newer
 * version, whose answer carries the store's page of the app as the immediate-update screen. The tests and the start
 * command register it with Robolectric through {@link #install}.
 */
public final class PlayStore extends Binder {

    public static final String PACKAGE = "com.android.vending";
    /** What the library binds, and the interfaces of its request and of the callback that gets the answer. */
    private static final String BIND_ACTION = "com.google.android.play.core.install.BIND_UPDATE_SERVICE";
    private static final String SERVICE = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    private static final String CALLBACK = "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback";
    private static final int REQUEST_UPDATE_INFO = 2;
    private static final int ON_REQUEST_INFO = 2;
    private static final int UPDATE_NOT_AVAILABLE = 1;
    private static final int UPDATE_AVAILABLE = 2;
    /** The store package's public signing certificate: the library binds only a store that carries it. */
    private static final String CERTIFICATE =
            "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b30090603550406"
            + "13025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731"
            + "143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307"
            + "416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b30090603550406"
            + "13025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731"
            + "143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307"
            + "416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a"
            + "966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77"
            + "188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a"
            + "645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd"
            + "5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b"
            + "4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a3"
            + "81d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b"
            + "8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408"
            + "130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f"
            + "676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e087"
            + "46644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaa"
            + "ce939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0"
            + "cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076"
            + "ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f73251"
            + "37593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae3576291"
            + "9048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a";

    /** The version of the app that the store has; 0 until a test offers one. */
    private static int offeredVersion;
    private final Application app;

    private PlayStore(Application app) {
        this.app = app;
    }

    /** Installs the store on Robolectric's device, with no update to offer. */
    public static void install(Application app) {
        offeredVersion = 0;
        // Robolectric runs every test as a new device in one JVM, while the library keeps the update manager that it
        // made first in a static field, as for the life of a process: the new device starts without it
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(PlayStore.class.getClassLoader(),
                "com.google.android.play.core.appupdate.zzb"), "zza", null);
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PACKAGE;
        store.signatures = new Signature[] {new Signature(CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND_ACTION).setPackage(PACKAGE),
                new ComponentName(PACKAGE, PlayStore.class.getName()), new PlayStore(app));
    }

    /** A test's own call: the store now has this version of the app. */
    public static void offerUpdate(int versionCode) {
        offeredVersion = versionCode;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only the update-information request is answered here. Any other call from the library,
        // such as completing an update, goes to Binder's default, which returns false for codes it
        // does not know; the Play Store would act on such calls.
        if (code != REQUEST_UPDATE_INFO) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(SERVICE);
        String packageName = data.readString();
        Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        IBinder callback = data.readStrongBinder();

        int installed = request.getInt("app.version.code");
        Bundle answer = new Bundle();
        // The error code is always 0 here, so a failed check by the store is never reported.
        answer.putInt("error.code", 0);
        if (offeredVersion > installed) {
            answer.putInt("update.availability", UPDATE_AVAILABLE);
            answer.putInt("version.code", offeredVersion);
            Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .setPackage(PACKAGE);
            // Only the immediate-update intent is set, and it opens the store's page for the app
            // rather than the Play Store's own update flow. No flexible-update intent is given.
            answer.putParcelable("blocking.intent",
                    PendingIntent.getActivity(app, 0, storePage, PendingIntent.FLAG_IMMUTABLE));
        } else {
            answer.putInt("update.availability", UPDATE_NOT_AVAILABLE);
            answer.putInt("version.code", installed);
        }
        Parcel result = Parcel.obtain();
        try {
            result.writeInterfaceToken(CALLBACK);
            result.writeInt(1);
            answer.writeToParcel(result, 0);
            // The callback runs at once inside this request, while the Play Store answers from its
            // own process.
            callback.transact(ON_REQUEST_INFO, result, null, IBinder.FLAG_ONEWAY);
        } finally {
            result.recycle();
        }
        return true;
    }
}
