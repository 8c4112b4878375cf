/*
 * Builds the body of a new-conversation request from values fixed at construction. toJson always
 * writes brandId, ttrType and a per-instance transactionId, and adds skillId, appId and
 * campaignInfo only when they are given.
 */
package com.evdedex.api.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The consumer asks for a new conversation with the brand (in a skill, from a campaign).
 */
public class ConsumerRequestConversation extends AbstractRequest {

    private final String appId;
    private final TTRType ttrType;
    private final String brandId;
    private final String skillId;
    private final CampaignInfo campaignInfo;
    /**
     * Random per instance, so each request object carries its own id, the same one every time that
     * object is serialized.
     */
    public final String transactionId = UUID.randomUUID().toString();
    public final boolean isOutBoundCampaignConversation;
    public final boolean isProactiveRichContent = false;

    public ConsumerRequestConversation(String appId, TTRType ttrType, String brandId, String skillId, CampaignInfo campaignInfo) {
        this.appId = appId;
        this.ttrType = ttrType;
        this.brandId = brandId;
        this.skillId = skillId;
        this.campaignInfo = campaignInfo;
        // Outbound exactly when a campaign is given.
        isOutBoundCampaignConversation = campaignInfo != null;
    }

    @Override
    public String getMessageType() {
        return "cm.ConsumerRequestConversation";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        body.put("brandId", brandId);
        // ttrType must be non-null; its constant name is the wire value, so URGENT sends "URGENT".
        body.put("ttrType", ttrType.name());
        body.put("transactionId", transactionId);
        // Both null and "" leave the key out.
        if (!TextUtils.isEmpty(skillId)) {
            body.put("skillId", skillId);
        }
        if (!TextUtils.isEmpty(appId)) {
            body.put("appId", appId);
        }
        if (campaignInfo != null) {
            body.put("campaignInfo", campaignInfo.toJson());
        }
        json.put("body", body);
    }
}
