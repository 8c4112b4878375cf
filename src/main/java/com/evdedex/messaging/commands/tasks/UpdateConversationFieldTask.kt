/*
 * Runs the step-up participant swap for a conversation over the socket. execute first checks the
 * account's step-up flag, then calls generateConversationFieldArray, which builds a REMOVE entry
 * for the old consumer id and an ADD entry for the new one, and as a side effect stores the cached
 * conversation id in conversationId. When the list, the connection URL and the id are all present,
 * an UpdateConversationFieldRequest is sent, and its response callback clears the step-up flag on
 * both success and error. Missing data and the open-conversation error are reported as
 * STEP_UP_FAILURE, yet the task still completes through onTaskSuccess.
 */
package com.evdedex.messaging.commands.tasks

import app.text.LogStringUtils
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.messaging.LpError
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.SocketTaskType
import com.evdedex.messaging.model.ConversationField
import com.evdedex.messaging.network.socket.requests.UpdateConversationFieldRequest

class UpdateConversationFieldTask(val controller: Messaging) : BaseAmsSocketConnectionTask() {

    // --------------------------------------------------
    // Variables
    // --------------------------------------------------

    private val TAG: String = "UpdateConversationFieldTask"
    /**
     * Only generateConversationFieldArray sets this, so that method must run before execute reads
     * it.
     */
    private var conversationId: String? = null
    /**
     * Matched against error messages after all whitespace is stripped from both, so spacing
     * differences alone do not break the match.
     */
    private val OPEN_CONVERSATION_ERROR =
        "Failed to update conversation field, response: Consumer step up failed.  User already has open conversation"

    // --------------------------------------------------
    // Public
    // --------------------------------------------------

    override fun execute() {
        val account =
            controller.mAccountsController.getAccount(mBrandId)
        // A null account makes this comparison false, so execution continues into the update
        // instead of returning here.
        if (account?.isPerformStepUp == false) {
            mCallback.onTaskSuccess()
            return
        }

        LPLog.i(TAG, "Step up is enabled. Send request to update conversation participants")
        // Must come before the check below, because this call is what fills conversationId.
        val conversationFieldList: ArrayList<ConversationField> = generateConversationFieldArray()
        val socketUrl = controller.mAccountsController.getConnectionUrl(mBrandId)

        if (socketUrl.isNullOrEmpty() || conversationFieldList.isEmpty() || conversationId.isNullOrEmpty()) {
            LPLog.w(
                TAG,
                "Cannot update conversation field. conversationFieldList size: ${conversationFieldList.size}, socketUrl: $socketUrl, conversationId: $conversationId"
            )
            // The failure goes to the connection controller, while the task callback below still
            // receives success.
            controller.mConnectionController?.notifySocketTaskFailure(
                mBrandId,
                LpError.STEP_UP_FAILURE,
                Exception("Failed to update conversation field. Missing data.")
            )
            mCallback.onTaskSuccess()
            return
        }

        val updateConversationFieldRequest = UpdateConversationFieldRequest(
            socketUrl,
            conversationId!!,
            conversationFieldList
        )
        updateConversationFieldRequest.setResponseCallBack(object :
            ICallback<String, Throwable> {
            override fun onSuccess(data: String) {
                LogStringUtils.logWithStringValue(
                    "Successfully updated conversation fields: ",
                    data,
                    LPLog,
                    TAG
                )
                // Clearing the flag makes a later execute for this account return at the first
                // check without sending anything.
                controller.mAccountsController.getAccount(mBrandId)?.isPerformStepUp = false
                mCallback.onTaskSuccess()
            }

            override fun onError(error: Throwable?) {
                LPLog.e(
                    TAG,
                    ErrorCode.ERR_00000164,
                    "Failed to update conversation field, response: $error"
                )
                controller.mAccountsController.getAccount(mBrandId)?.isPerformStepUp = false
                // Example: a message equal to the constant but with one space after "failed."
                // instead of two sanitizes to the same string and matches. A null or empty message
                // sanitizes to an empty string, never matches, and goes to onTaskError.
                if (sanitizeText(if (error?.message.isNullOrEmpty()) null else error?.message) == sanitizeText(
                        OPEN_CONVERSATION_ERROR
                    )
                ) {
                    controller.mConnectionController?.notifySocketTaskFailure(
                        mBrandId,
                        LpError.STEP_UP_FAILURE,
                        error
                    )
                    mCallback.onTaskSuccess()
                    return
                }
                mCallback.onTaskError(SocketTaskType.UPDATE_CONVERSATION_FIELD, error)
            }
        })

        LPLog.d(TAG, "Updating conversation participants")
        SocketManager.getInstance().send(updateConversationFieldRequest)
    }

    // --------------------------------------------------
    // Private
    // --------------------------------------------------

    private val PARTICIPANTS_CHANGE_FIELD: String = "ParticipantsChange"
    private val TYPE_ADD: String = "ADD"
    private val TYPE_REMOVE: String = "REMOVE"
    private val CONSUMER: String = "CONSUMER"

    /**
     * Returns either an empty list or exactly two entries: REMOVE of the step-up consumer id, then
     * ADD of the current consumer id for mBrandId. Any missing value or thrown exception yields
     * the empty list, which execute treats as missing data.
     */
    private fun generateConversationFieldArray(): ArrayList<ConversationField> {
        val conversationFieldList: ArrayList<ConversationField> = ArrayList()
        var oldConsumerId: String? = null
        var newConsumerId: String? = null
        var cachedConversationId: String? = null
        try {
            oldConsumerId = controller.amsUsers?.stepUpConsumerId
            newConsumerId = controller.amsUsers?.getConsumerId(mBrandId)
            cachedConversationId =
                controller.amsConversations?.getConversationIdInPreferences(mBrandId)
            if (oldConsumerId.isNullOrEmpty() || newConsumerId.isNullOrEmpty() || cachedConversationId.isNullOrEmpty()) {
                LPLog.w(
                    TAG,
                    "Missing data to form ConversationField. oldConsumerId: $oldConsumerId, newConsumerId: $newConsumerId, cachedConversationId: $cachedConversationId"
                )
                return conversationFieldList
            }

            // Assigned only once all three values are present, so an early return leaves
            // conversationId as it was.
            conversationId = cachedConversationId
            conversationFieldList.add(
                ConversationField(
                    PARTICIPANTS_CHANGE_FIELD,
                    TYPE_REMOVE,
                    oldConsumerId,
                    CONSUMER
                )
            )
            conversationFieldList.add(
                ConversationField(
                    PARTICIPANTS_CHANGE_FIELD,
                    TYPE_ADD,
                    newConsumerId,
                    CONSUMER
                )
            )
        } catch (e: Exception) {
            LPLog.w(TAG, "Failed to get data to form ConversationField. $e")
        }
        return conversationFieldList
    }

    /**
     * Removes every character matched by \s; for example "a b\tc" becomes "abc", and null or empty
     * input gives an empty string.
     */
    private fun sanitizeText(text: String?): String {
        if (text.isNullOrEmpty()) return String()
        return text.replace("\\s".toRegex(), "")
    }
}
