/*
 * Routes a view click to one of several static handlers, chosen by an integer fixed at
 * construction, and passes along the target object supplied with it. Each listener holds one
 * target and one id. The caller must pair the id with a target of the matching type, because
 * onClick casts the target and a mismatch throws ClassCastException only when the click happens.
 * Ids 0 through 11 each select one handler; any other id, negative ones included, falls to the
 * final branch.
 */
package app.clicks

import android.view.View
import android.widget.PopupWindow
import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity
import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment
import com.rentatro.inc.lifeatwork.modules.idcard.common.CardPopupWindow
import com.rentatro.inc.lifeatwork.modules.jailbreak.JailBreakActivity
import com.rentatro.inc.lifeatwork.modules.lifeevents.FragmentLifeEvents
import com.rentatro.inc.lifeatwork.modules.lifeevents.LifeEventsWebview
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceCodeActivity
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionCardAdapter
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController
import kotlin.jvm.internal.Ref

// Shared click listener: the id selects which handler receives the target and the clicked view.
class ClickDispatcher(val target: Any, val id: Int) : View.OnClickListener {
    /**
     * Both id and target are vals, so a given listener takes the same branch on every click.
     */
    override fun onClick(view: View) {
        // Example: id 3 casts the target to JailBreakActivity and calls its exit handler, while id
        // 12 or -1 reaches the else branch.
        when (id) {
            0 -> PdfActivity.onCancelButtonClick(target as PdfActivity, view)
            // The target here is a Ref.ObjectRef holding a nullable PopupWindow rather than a
            // fragment, so the handler receives the shared reference, and the element inside it
            // may be null.
            1 -> DocumentUploadFragment.dismissListDialog(target as Ref.ObjectRef<PopupWindow?>, view)
            2 -> CardPopupWindow.dismissDialog(target as CardPopupWindow, view)
            3 -> JailBreakActivity.onExitButtonClick(target as JailBreakActivity, view)
            4 -> FragmentLifeEvents.onBackButtonClicked(target as FragmentLifeEvents, view)
            5 -> LifeEventsWebview.handleClick(target as LifeEventsWebview, view)
            6 -> MFADeviceCodeActivity.onCancelClicked(target as MFADeviceCodeActivity, view)
            7 -> PensionCardAdapter.forwardEstimateClick(target as PensionCardAdapter, view)
            8 -> RegistrationCompleteActivity.onAddPermissionClicked(target as RegistrationCompleteActivity, view)
            9 -> BeginRegistrationActivity.onBeginButtonClick(target as BeginRegistrationActivity, view)
            // The cast checks only the raw class; the picker's type argument is erased and is not
            // verified at runtime.
            10 -> MaterialDatePicker.a(target as MaterialDatePicker<*>, view)
            11 -> CaptionPreviewFragment.b(target as CaptionPreviewFragment, view)
            else -> ConnectionStatusController.b(target as ConnectionStatusController, view)
        }
    }
}
