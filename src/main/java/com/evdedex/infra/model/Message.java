/*
 * Implementers expose both ids as strings; nothing here constrains their format.
 */
package com.evdedex.infra.model;

/**
 * A message of a dialog, known by its event id.
 */
public interface Message {

    String getDialogId();

    String getEventId();
}
