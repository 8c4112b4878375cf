package com.evdedex.infra.controller;

/**
 * Something that plays audio and can be stopped.
 */
public interface AudioPlayable {

    void stopPlaying();
}
