package app.cydeno;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.a_2;

import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

/**
 * Wrappers for the API 33 methods used by this project.
 */
public abstract class BackInvokedCompat {

    /**
     * Registers the back callback with overlay priority.
     * */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, a_2 onBackPressedCallback) {
        // The callback is passed as an a_2 and so must also implement OnBackInvokedCallback.
        // PRIORITY_OVERLAY lets it run before default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackPressedCallback);
    }

    /**
     * The cast throws ClassCastException when obj is not an OnBackInvokedCallback. A null obj is
     * returned as null.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * API 33 compat method for retrieving a Parcelable extra from an intent.
     *
     * @param intent the intent carrying the client callback messenger.
     * @return the {@link Messenger} extra, or null if absent.
     */
    public static Object getClientCallbackMessenger(Intent intent) {
        // The typed overload exists from API 33 and returns null when the extra is missing or not
        // a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    /**
     * API 33 compat method for retrieving a Parcelable extra from a bundle.
     *
     * @param bundle the bundle containing the document details.
     * @param key    the key for the bundle entry which contains the document details.
     * @return the {@link DocumentModelGold} stored under the key, or null if absent.
     */
    public static Object getDocumentModelFromBundle(Bundle bundle, String key) {
        // This typed getParcelable needs API 33 and returns null when the key is missing or holds
        // another class.
        return bundle.getParcelable(key, DocumentModelGold.class);
    }
}
