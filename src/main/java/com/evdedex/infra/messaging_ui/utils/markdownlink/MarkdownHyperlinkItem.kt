/*
 * Holds one tagged link's offsets and parses its title and URL. The scanner sets start and end
 * first, then buildHyperlinkItem reads that slice, and isValid checks the offsets and both
 * strings.
 */
package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.text.TextUtils

class MarkdownHyperlinkItem {
    private var _link: String? = null
    private var _title: String? = null
    var start: Int
    var end: Int

    val link: String?
        get() = this._link

    val title: String?
        get() = this._title

    /**
     * Collects each "](" after the five-character "#md#[" prefix, leaving room for the
     * six-character ")#/md#" suffix.
     */
    private fun findMiddleBracketsIndexes(messageLink: String): List<Int> {
        val accumulatedIndexes = mutableListOf<Int>()
        var i = 5
        while (i <= messageLink.length - 7) {
            val midTuple = messageLink.substring(i, i + 2)
            if ("](" == midTuple) {
                accumulatedIndexes.add(i)
                i += 2
            } else {
                i++
            }
        }
        return accumulatedIndexes
    }

    fun buildHyperlinkItem(message: String) {
        val markdownHyperlinkString = message.substring(this.start, this.end)
        val midBracketsIndexes = findMiddleBracketsIndexes(markdownHyperlinkString)
        val closeBracketIndex = markdownHyperlinkString.length - 6
        for (midIndex in midBracketsIndexes) {
            this._title = markdownHyperlinkString.substring(5, midIndex)
            this._link = markdownHyperlinkString.substring(midIndex + 2, closeBracketIndex)
            if (this._link == null) {
                this._link = ""
            } else if (!this._link!!.startsWith("http://", true)) {
                if (!this._link!!.startsWith("https://", true)) {
                    this._link = null
                    continue
                }
            }
            break
        }
    }

    fun isValid(): Boolean {
        return this.start != -1 && this.end > this.start && !TextUtils.isEmpty(this._title) && !TextUtils.isEmpty(this._link)
    }

    init {
        this.start = -1
        this.end = -1
    }

    companion object
}
