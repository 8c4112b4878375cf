/*
 * Finds links written as #md#[title](url)#/md# and rewrites the message with each link replaced by
 * its title, either as plain text or under a clickable span. buildHyperlinkList scans for tag
 * pairs, lets each MarkdownHyperlinkItem parse itself and drops invalid items. The builders then
 * walk the message and the list together: they copy text up to each item's start, append its title
 * and resume at its end.
 */
package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

object HyperLinkUtils {

    fun buildFormattedMessage(message: String, hyperlinkList: List<MarkdownHyperlinkItem>, linkColor: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        var i = 0
        var hIdx = 0
        while (i < message.length) {

            if (hIdx >= hyperlinkList.size) {
                val remainStr = message.substring(i)
                spannableStringBuilder.append(remainStr)
                break
            }

            val hyperlinkItem = hyperlinkList[hIdx]
            hIdx++

            val beforeLink = message.substring(i, hyperlinkItem.start)

            spannableStringBuilder.append(beforeLink)

            spannableStringBuilder.append(hyperlinkItem.title)

            val hyperlinkClickableSpan = HyperlinkClickableSpan(hyperlinkItem.link, linkColor)

            spannableStringBuilder.setSpan(hyperlinkClickableSpan, spannableStringBuilder.length - hyperlinkItem.title!!.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            i = hyperlinkItem.end
        }

        return spannableStringBuilder
    }

    fun buildHyperlinkList(message: String): List<MarkdownHyperlinkItem> {
        val hyperlinkList = mutableListOf<MarkdownHyperlinkItem>()
        var inHyperlinkTag = false
        var i = 0
        // Stops five characters from the end because a closing tag is five long. While inside a
        // tag, other openers are ignored, so an item runs from the first #md# to the next #/md#.
        while (i <= message.length - 5) {
            if (!inHyperlinkTag) {
                val openMdTag = message.substring(i, i + 4)
                if ("#md#" == openMdTag) {
                    inHyperlinkTag = true
                    val markdownHyperlinkItem = MarkdownHyperlinkItem()
                    markdownHyperlinkItem.start = i
                    hyperlinkList.add(markdownHyperlinkItem)
                    i += 4
                } else {
                    i++
                }
            } else {
                val closingMdTag = message.substring(i, i + 5)
                if ("#/md#" == closingMdTag) {
                    val markdownHyperlinkItem = hyperlinkList.last()
                    inHyperlinkTag = false
                    markdownHyperlinkItem.end = i + 5
                    markdownHyperlinkItem.buildHyperlinkItem(message)
                    i += 5
                } else {
                    i++
                }
            }
        }
        // An unclosed item keeps end -1, and an item without a parsable http or https link keeps a
        // null link; isValid rejects both, and each is removed and logged.
        val iterator = hyperlinkList.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().isValid()) {
                iterator.remove()
                LPLog.e("HyperLinkUtils", ErrorCode.ERR_00000149, "Invalid markdown hyperlink format.")
            }
        }
        return hyperlinkList
    }

    /**
     * Same walk as buildFormattedMessage, but over its own parsed list and without spans, so the
     * result is plain text with the markup stripped.
     */
    fun buildMessageString(message: String): String {
        val hyperlinkList = buildHyperlinkList(message)
        val formattedMessage = StringBuilder()

        var i = 0
        var hIdx = 0
        while (i < message.length) {

            if (hIdx >= hyperlinkList.size) {
                val remainStr = message.substring(i)
                formattedMessage.append(remainStr)
                break
            }

            val hyperlinkItem = hyperlinkList[hIdx]
            hIdx++

            val beforeLink = message.substring(i, hyperlinkItem.start)

            formattedMessage.append(beforeLink)

            formattedMessage.append(hyperlinkItem.title)

            i = hyperlinkItem.end
        }

        return formattedMessage.toString()
    }
}
