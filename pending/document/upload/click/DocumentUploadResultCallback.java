/*
 * Routes results from activity-result launchers into static handlers of a document upload
 * fragment. The int passed at construction fixes which handler one instance calls, so one class
 * can serve browse, library, camera and two permission registrations. Cases 0 to 2 cast the result
 * to ActivityResult and the rest cast it to Boolean, so each selector must be paired with a
 * launcher that delivers that type.
 */
package document.upload.click;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment;

// Dispatches an activity result to the DocumentUploadFragment handler chosen by the selector.
public final class DocumentUploadResultCallback implements ActivityResultCallback {
    public final int selector;
    public final DocumentUploadFragment fragment;

    public DocumentUploadResultCallback(DocumentUploadFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }
    @Override
    public final void onActivityResult(Object o) {
        // A selector paired with the wrong kind of launcher fails here with a ClassCastException
        // rather than reaching a handler.
        switch (selector) {
            case 0:
                DocumentUploadFragment.onBrowseResult(fragment, (ActivityResult) o);
                break;
            case 1:
                DocumentUploadFragment.onLibraryResult(fragment, (ActivityResult) o);
                break;
            case 2:
                DocumentUploadFragment.onCameraResult(fragment, (ActivityResult) o);
                break;
            case 3:
                DocumentUploadFragment.onCameraPermissionResult(fragment, (Boolean) o);
                break;
            // Every value other than 0 to 3, negatives included, lands on the storage permission
            // handler.
            default:
                DocumentUploadFragment.onStoragePermissionResult(fragment, (Boolean) o);
                break;
        }
    }
}
