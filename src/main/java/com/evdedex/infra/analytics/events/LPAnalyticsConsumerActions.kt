/*
 * Builds consumer-action analytics events and hands each one to the AnalyticsService given at
 * construction. Each track method wraps one ConsumerAction name and a fixed set of named
 * EventProperty values in an AnalyticsEvent, then returns whatever logUserEvent returns. The
 * methods share no state besides the service, so they can be called in any order. Nullable
 * arguments such as the authentication type, transaction id or error are passed to EventProperty
 * as they are.
 */
package com.evdedex.infra.analytics.events

import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName.ConsumerAction
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.auth.LPAuthenticationType

/**
 * Tracks analytics ConsumerActions with the [analyticsService]
 */
abstract class LPAnalyticsConsumerActions(private val analyticsService: AnalyticsService) {


    /**
     * Tracks clicking a structured content url
     */
    fun trackClickStructuredContent(type: LPAuthenticationType?, language: String, isRichContent: Boolean, scActionType: String) = analyticsService.logUserEvent(
            AnalyticsEvent(
                    ConsumerAction.CLICK_STRUCTURED_CONTENT,
                    EventProperty("auth_type", type),
                    EventProperty("language", language),
                    EventProperty("richContent", isRichContent),
                    EventProperty("action", scActionType)))

    /**
     * Tracks when loading an image from [imageUrl] fails with [error].
     */
    fun trackLoadSCImageFailed(type: LPAuthenticationType?, language: String, imageUrl: String, error: String?) = analyticsService.logUserEvent(
            AnalyticsEvent(
                    ConsumerAction.LOAD_SC_IMAGE_FAILED,
                    EventProperty("auth_type", type),
                    EventProperty("language", language),
                    EventProperty("url", imageUrl),
                    EventProperty("error", error)))


    /**
     * Tracks the start of a user conversation.
     */
    fun trackRequestConversation(type: LPAuthenticationType?, language: String, isOutBoundCampaignConversation: Boolean, isRichContent: Boolean, transactionId: String?) = analyticsService.logUserEvent(
            AnalyticsEvent(
                    ConsumerAction.REQUEST_CONVERSATION,
                    EventProperty("auth_type", type),
                    EventProperty("language", language),
                    EventProperty("isOutBoundCampaignConversation", isOutBoundCampaignConversation),
                    EventProperty("richContent", isRichContent),
                    EventProperty("transaction_id", transactionId)))

    /**
     * Track show proactive message as a show message.
     */
    fun trackShowProactiveAsWelcomeMessage(type: LPAuthenticationType?, language: String, isRichContent: Boolean, transactionId: String?) = analyticsService.logUserEvent(
            AnalyticsEvent(
                    ConsumerAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                    EventProperty("auth_type", type),
                    EventProperty("language", language),
                    EventProperty("richContent", isRichContent),
                    EventProperty("transaction_id", transactionId)))

    /**
     * Records the outcome of starting a new conversation. Success and failure go through the same
     * event: isSuccessRequest tells them apart, and errorMessage rides along, null or not.
     * conversationId is non-null, while transactionId and errorMessage may be null and are still
     * sent as properties.
     */
    fun trackStartNewConversation(type: LPAuthenticationType?, language: String, isSuccessRequest: Boolean, conversationId: String, transactionId: String?, errorMessage: String?) = analyticsService.logUserEvent(
            AnalyticsEvent(ConsumerAction.START_NEW_CONVERSATION,
                    EventProperty("auth_type", type),
                    EventProperty("language", language),
                    EventProperty("isSuccessRequest", isSuccessRequest),
                    EventProperty("conversation_id", conversationId),
                    EventProperty("transaction_id", transactionId),
                    EventProperty("error_message", errorMessage)))

    /**
     * The empty companion object gives the type a Companion receiver; it declares no members here.
     */
    companion object
}
