/*
 * Forwards a long click on a file message view to the static method a or b of
 * MessagingContextualActionModeBehavior. It passes the behavior, adapter position, view holder and
 * file message captured at construction, plus the view. Type 0 goes to a and every other value to
 * b.
 */
package messaging.actions;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualActionModeBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

public final class FileActionLongClickListener implements View.OnLongClickListener {
    // Selects which handler runs on long click
    public final int type;
    public final int position;
    public final MessagingContextualActionModeBehavior behavior;
    public final BaseViewHolder holder;
    public final FileMessage fileMessage;

    public FileActionLongClickListener(MessagingContextualActionModeBehavior messagingContextualActionModeBehavior, int position, BaseViewHolder baseViewHolder, FileMessage fileMessage, int type) {
        this.type = type;
        this.behavior = messagingContextualActionModeBehavior;
        this.position = position;
        this.holder = baseViewHolder;
        this.fileMessage = fileMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned as is; under View.OnLongClickListener, true marks the
        // long click as consumed, so no ordinary click is performed after it.
        switch (this.type) {
            case 0:
                return MessagingContextualActionModeBehavior.a(this.behavior, this.position, this.holder, this.fileMessage, view);
            default:
                return MessagingContextualActionModeBehavior.b(this.behavior, this.position, this.holder, this.fileMessage, view);
        }
    }
}
