/*
 * QuickRepliesViewBuilderVisitor calls this after running a clicked reply's actions, and also when
 * the reply has no actions.
 */
package com.evdedex.lp_structured_content.ui;

/**
 * Implemented by the host that shows quick replies; told after a quick reply's actions ran, so
 * it can take the replies away.
 */
public interface QRActionClickListener {

    void onQuickRepliesActionClicked();
}
