package com.evdedex.infra.messaging_ui.uicomponents.list.header

import android.content.Context
import com.evdedex.infra.utils.DateUtils
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import java.lang.ref.WeakReference

/**
 * Remembers, per start-of-day timestamp, the list position of that day's date header, and the list
 * size seen on the previous pass, so later passes can tell whether a header must be added or only
 * moved.
 */
class DateHeaderHelper(context: Context) {
    private val _headersPositionsMap: HashMap<Long, Int> = HashMap()
    private val contextRef = WeakReference(context)

    private var _knownListSize: Int = 0

    /**
     * Walks the message list from its end and adds or moves the date header of every message that starts a new day
     *
     * @param shift - the offset between the stored header positions and the current list
     * @param list - message list
     * @param listener - notified about added and moved date headers
     * @return - the amount of date headers that were added
     */
    private fun applyListChanges(
            shift: Int,
            list: List<FullMessageRow>,
            listener: OnDateHeaderChangedListener): Int {
        var addedHeaders = 0

        // Walking from the end means each header added lands above every index still to visit, so
        // positions already processed are not disturbed. Index 0 is skipped; observeHeaderChanging
        // handles the first row.
        for (i in list.lastIndex downTo 1) {
            val currentMessage = list[i]
            val previousMessage = list[i - 1]
            if (isDateHeader(currentMessage)) {
                continue
            }

            // A header is only needed where the previous message was sent on another day
            if (isSentInTheSameDayAs(currentMessage, previousMessage)) {
                continue
            }

            val messageTs = currentMessage.getTimestamp()
            val timestamp = messageTs.getAsDayTimestamp()

            val headerPosition = _headersPositionsMap[timestamp]
            if (headerPosition == null) {
                val context = contextRef.get()
                // With the context gone no header is created and the day stays unmapped, so a
                // later pass can add it.
                if (context != null) {
                    val header = context.headerOfTimeStamp(timestamp)
                    listener.onDateHeaderAdded(i, header)
                    _headersPositionsMap[timestamp] = i
                    addedHeaders++
                }
            } else if (headerPosition + shift - addedHeaders != i) {
                listener.onDateHeaderMoved(headerPosition + shift, i - addedHeaders)

                // Replace old date header position with the new one
                _headersPositionsMap[timestamp] = i
            }
        }

        return addedHeaders
    }

    private fun Long.getAsDayTimestamp(): Long {
        return DateUtils.getBeginningOfDayTime(this)
    }

    private fun FullMessageRow.getTimestamp(): Long {
        return messagingChatMessage.timeStamp
    }

    fun clearDateHeaders() {
        _headersPositionsMap.clear()
    }

    fun observeHeaderChanging(rows: List<FullMessageRow>, onDateHeaderChangedListener: OnDateHeaderChangedListener) {
        // Check if changes occurred on the first row
        var positionShiftingOfDateHeader = Math.abs(rows.size - _knownListSize)

        // Only real messages decide the first day; loading rows, headers and unread indicators
        // carry no day of their own. A null row counts as invalid, so an empty list skips this
        // step.
        fun FullMessageRow?.isValidRow() = this?.let {
            val messageType = messagingChatMessage.messageType
            return@let (messageType != MessageType.LOADING)
                    && (messageType != MessageType.DATE_HEADER)
                    && (messageType != MessageType.UNREAD_INDICATOR)
        } ?: false

        val firstRow = rows.firstOrNull()
        if (firstRow.isValidRow()) {
            val messageTs = firstRow!!.getTimestamp()
            val timestamp = messageTs.getAsDayTimestamp()

            val firstMessageHeaderPosition = _headersPositionsMap[timestamp]

            if (firstMessageHeaderPosition == null) { // add date header
                // With no context, nothing is added and _knownListSize is left unchanged for this
                // call.
                val context = contextRef.get() ?: return
                val header = context.headerOfTimeStamp(timestamp)
                onDateHeaderChangedListener.onDateHeaderAdded(0, header)
                _headersPositionsMap[timestamp] = 0
                // The header just inserted at 0 pushes every stored position down by one more row.
                positionShiftingOfDateHeader++
            } else if (firstMessageHeaderPosition != 0) {
                onDateHeaderChangedListener.onDateHeaderMoved(firstMessageHeaderPosition + positionShiftingOfDateHeader, 0)

                // Replace old date header position with the new one
                _headersPositionsMap[timestamp] = 0
            }
        }

        val shift = applyListChanges(positionShiftingOfDateHeader, rows, onDateHeaderChangedListener)
        // The known size includes the headers added in this pass, so the next difference is
        // measured against the list as it will look once those headers are inserted.
        _knownListSize = rows.size + shift
    }

    interface OnDateHeaderChangedListener {
        /**
         * Triggered when a new date header need to be added to a specific position. The date header should be inserted
         * to the position of the earliest message that was sent at the day of the date header.
         *
         * @param position - the position in the full list that a new date header should be added to
         * @param headerRow - the row of a date header
         */
        fun onDateHeaderAdded(position: Int, headerRow: FullMessageRow)

        /**
         * Triggered when a date header position should be changed. The position of a date header should be the
         * position of the earliest message that was sent at the day of the date header.
         *
         * @param previousPosition - the previous position of the date header
         * @param newPosition - the new position of the header
         */
        fun onDateHeaderMoved(previousPosition: Int, newPosition: Int)
    }

    /**
     * Builds the header row for a start-of-day timestamp, labelled by getFormattedTimestamp.
     */
    private fun Context.headerOfTimeStamp(timestamp: Long): FullMessageRow =
        FullMessageRow.createDateHeader(timestamp, getFormattedTimestamp(timestamp))

    private fun isSentInTheSameDayAs(message: FullMessageRow, other: FullMessageRow): Boolean {
        return message.getTimestamp().getAsDayTimestamp() ==
                other.getTimestamp().getAsDayTimestamp()
    }

    private fun isDateHeader(row: FullMessageRow): Boolean {
        return row.messagingChatMessage.messageType == MessagingChatMessage.MessageType.DATE_HEADER
    }
}
