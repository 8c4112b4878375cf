/*
 * A single query, handed to the movement method that agent message texts use for their links.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

/**
 * Whether message texts are being selected (copied) rather than their links followed.
 */
public interface ContextualActionBehavior {

    boolean isSelectable();
}
