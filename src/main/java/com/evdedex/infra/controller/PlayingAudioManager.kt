/*
 * Tracks AudioPlayable items that are playing. Adding goes only through addPlayingAndStopOthers,
 * which stops and removes every tracked item first, so the set holds at most one item.
 */
package com.evdedex.infra.controller

import com.evdedex.infra.log.LPLog

class PlayingAudioManager {

    /**
     * A HashSet, so the same playable added twice keeps one entry, judged by AudioPlayable's
     * equals and hashCode.
     */
    private val mCurrentlyPlayingList: MutableSet<AudioPlayable>

    init {
        mCurrentlyPlayingList = HashSet()
    }

    /**
     * We will stop all AudioPlayable objects before adding a new one
     */
    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        stopAllCurrentlyPlaying()
        addPlaying(audioPlayable)
    }

    /**
     * adds to the list without stopping others
     */
    private fun addPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "addPlaying: adding $audioPlayable")
        mCurrentlyPlayingList.add(audioPlayable)
        LPLog.d(TAG, toString())
    }

    /**
     * remove current
     */
    fun removePlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "removePlaying: removing $audioPlayable")
        mCurrentlyPlayingList.remove(audioPlayable)
        LPLog.d(TAG, toString())
    }

    /**
     * stops all currently playing AudioPlayable
     */
    fun stopAllCurrentlyPlaying() {
        // Iterates over a copy because stopPlaying removes from the set; iterating the set itself
        // would throw ConcurrentModificationException.
        for (audioPlayable in mCurrentlyPlayingList.toList()) {
            stopPlaying(audioPlayable)
        }
        LPLog.d(TAG, toString())
    }

    fun stopPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "stopPlaying: stopping and removing $audioPlayable")
        // The item is stopped before it is removed, so if stopPlaying throws, the item stays in
        // the set.
        audioPlayable.stopPlaying()
        removePlaying(audioPlayable)
    }

    /**
     * Used by the debug logs after each change to show the count and contents.
     */
    override fun toString(): String {
        return "Currently in list " + mCurrentlyPlayingList.size + " items. " + mCurrentlyPlayingList
    }

    companion object {
        private const val TAG = "PlayingAudioManager"
    }
}
