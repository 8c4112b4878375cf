/*
 * Exposes only the target id; implementers decide what the id names.
 */
package com.evdedex.infra.ui.view.uicomponents;

/**
 * The screen of one conversation target.
 */
public interface IConversationProvider {

    String getTargetId();
}
