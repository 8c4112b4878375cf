package com.evdedex.messaging.model;

/**
 * The secure forms agents sent (none are kept: nothing asks for one).
 */
public class FormsManager {
}
