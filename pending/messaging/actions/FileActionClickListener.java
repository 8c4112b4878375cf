/*
 * Forwards a click on a file message view to the static method d or c of
 * MessagingContextualActionModeBehavior. It passes the behavior, adapter position, view holder and
 * file message captured at construction, plus the clicked view. The type code picks the target: 0
 * goes to d and anything else to c.
 */
package messaging.actions;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualActionModeBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

public final class FileActionClickListener implements View.OnClickListener {
    // Selects which handler runs on click
    public final int type;
    public final int position;
    public final MessagingContextualActionModeBehavior behavior;
    public final BaseViewHolder holder;
    public final FileMessage fileMessage;

    public FileActionClickListener(MessagingContextualActionModeBehavior messagingContextualActionModeBehavior, int position, BaseViewHolder baseViewHolder, FileMessage fileMessage, int type) {
        this.type = type;
        this.behavior = messagingContextualActionModeBehavior;
        this.position = position;
        this.holder = baseViewHolder;
        this.fileMessage = fileMessage;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so any other value, negative ones included, takes the
        // default branch.
        switch(this.type){
            case 0:
        MessagingContextualActionModeBehavior.d(this.behavior, this.position, this.holder, this.fileMessage, view);
                break;
            default:
        MessagingContextualActionModeBehavior.c(this.behavior, this.position, this.holder, this.fileMessage, view);
        }
    }
}
