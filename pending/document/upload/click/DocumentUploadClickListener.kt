/*
 * Sends a view click to one of three handlers on DocumentUploadFragment, chosen by the action code
 * fixed at construction, passing the fragment, the shared reference and the clicked view.
 */
package document.upload.click

import android.view.View
import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment
import kotlin.jvm.internal.Ref

class DocumentUploadClickListener(val fragment: DocumentUploadFragment, val self: Ref.ObjectRef<*>, val action: Int) : View.OnClickListener {

    // Defaults to the first action (0)
    constructor(self: Ref.ObjectRef<*>, fragment: DocumentUploadFragment) : this(fragment, self, 0)

    override fun onClick(view: View) {
        // Action 0 calls onTakePhotoClick and 1 calls openGalleryPicker; any other value, such as
        // 2 or -1, calls openDocumentPicker.
        when (action) {
            0 -> {
                DocumentUploadFragment.onTakePhotoClick(fragment, self, view)
            }
            1 -> {
                DocumentUploadFragment.openGalleryPicker(fragment, self, view)
            }
            else -> {
                DocumentUploadFragment.openDocumentPicker(fragment, self, view)
            }
        }
    }
}
