/*
 * Forwards view clicks to one of three static AttachmentMenu handlers, chosen by the selector
 * fixed at construction, and passes each handler the menu and the clicked view.
 */
package messaging.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu;

public final class AttachmentMenuClickListener implements View.OnClickListener {
    // Chooses which AttachmentMenu handler the click is forwarded to.
    public final int selector;
    public final AttachmentMenu attachmentMenu;

    public AttachmentMenuClickListener(AttachmentMenu attachmentMenu, int selector) {
        this.selector = selector;
        this.attachmentMenu = attachmentMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AttachmentMenu.b(attachmentMenu, view);
                break;
            case 1:
                AttachmentMenu.e(attachmentMenu, view);
                break;
            // Selector 2 and every value other than 0 or 1, for example 5, reach d.
            default:
                AttachmentMenu.d(attachmentMenu, view);
                break;
        }
    }
}
