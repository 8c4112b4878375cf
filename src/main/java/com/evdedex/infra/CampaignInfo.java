/*
 * Holds two numeric ids and writes them into the campaignInfo object of a new-conversation
 * request.
 */
package com.evdedex.infra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The campaign and engagement a conversation is opened from.
 */
public class CampaignInfo {

    private final long campaignId;
    private final long engagementId;

    public CampaignInfo(long campaignId, long engagementId) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
    }

    public JSONObject toJson() throws JSONException {
        // Both ids go as JSON numbers, so 12 and 34 give {"campaignId":12,"engagementId":34}.
        return new JSONObject().put("campaignId", campaignId).put("engagementId", engagementId);
    }

    @Override
    public String toString() {
        return "CampaignInfo(campaignId=" + campaignId + ", engagementId=" + engagementId + ")";
    }
}
