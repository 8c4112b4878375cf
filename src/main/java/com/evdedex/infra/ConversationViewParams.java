/*
 * Holds display options behind getters only; with no setters in the class, every instance keeps
 * its defaults.
 */
package com.evdedex.infra;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * How the conversation screen is shown; the defaults show the whole history, every conversation,
 * with no campaign and the SDK's own welcome message.
 */
public class ConversationViewParams {

    private int historyConversationsMaxDays = -1;
    private LPConversationHistoryMaxDaysDateType historyConversationMaxDaysType = LPConversationHistoryMaxDaysDateType.startConversationDate;
    private LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay = LPConversationsHistoryStateToDisplay.ALL;
    /**
     * Null by default, so getCampaignInfo hands on no campaign.
     */
    private CampaignInfo campaignInfo;
    /**
     * Built with a null argument; getLpWelcomeMessage returns this same object on every call.
     */
    private LPWelcomeMessage lpWelcomeMessage = new LPWelcomeMessage(null);

    public int getHistoryConversationsMaxDays() {
        return historyConversationsMaxDays;
    }

    public LPConversationHistoryMaxDaysDateType getHistoryConversationMaxDaysType() {
        return historyConversationMaxDaysType;
    }

    public LPConversationsHistoryStateToDisplay getHistoryConversationsStateToDisplay() {
        return historyConversationsStateToDisplay;
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public LPWelcomeMessage getLpWelcomeMessage() {
        return lpWelcomeMessage;
    }
}
