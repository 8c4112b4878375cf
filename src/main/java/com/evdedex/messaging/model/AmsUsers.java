/*
 * Maps each brand to its consumer id in memory, mirrored to preferences, and reads and writes
 * participant profiles in the users table. setConsumerId records a replaced id as the step-up id,
 * saves the new one and broadcasts the change. loadConsumerForBrand restores an id from
 * preferences without overriding one already set in memory. Profile reads and writes are returned
 * as database commands for the caller to run.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LocalBroadcast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The participants of the conversations (users table) and the consumer id of each brand.
 */
public class AmsUsers extends BaseDBRepository {

    /**
     * A ConcurrentHashMap, so threads share it without extra locking; it rejects null keys, which
     * getConsumerId guards against.
     */
    private final Map<String, String> consumerIds = new ConcurrentHashMap<>();
    /**
     * One field for all brands: it holds the last replaced consumer id of whichever brand changed
     * most recently.
     */
    private String stepUpConsumerId;

    public AmsUsers() {
        super("users");
    }

    public String getConsumerId(String brandId) {
        return brandId == null ? null : consumerIds.get(brandId);
    }

    /**
     * Keeps the brand's consumer id; a different one than before is kept as the one to step up from.
     */
    public void setConsumerId(String brandId, String consumerId) {
        String previous = consumerIds.put(brandId, consumerId);
        // Set only on a real change. A brand's first id, or the same id again, leaves it as it is;
        // for example, "a" followed by "b" makes it "a".
        if (previous != null && !previous.equals(consumerId)) {
            stepUpConsumerId = previous;
        }
        PreferenceManager.getInstance().setStringValue("consumer_id", brandId, consumerId);
        Bundle extras = new Bundle();
        extras.putString("BRAND_ID_EXTRA", brandId);
        // The broadcast carries only the brand id, not the consumer id itself.
        LocalBroadcast.sendBroadcast("BROADCAST_CONSUMER_ID_ACTION", extras);
    }

    public String getStepUpConsumerId() {
        return stepUpConsumerId;
    }

    public void loadConsumerForBrand(String brandId) {
        String consumerId = PreferenceManager.getInstance().getStringValue("consumer_id", brandId, null);
        if (consumerId != null) {
            // putIfAbsent keeps an id set during this session over the stored one.
            consumerIds.putIfAbsent(brandId, consumerId);
        }
    }

    public void loadProfile(String originatorId) {
        // nothing to load ahead: a sender's profile is read from the users table when its message is shown
    }

    public DataBaseCommand<MessagingUserProfile> getUserById(String originatorId) {
        return new DataBaseCommand<>(() -> {
            // A null id yields null without touching the database.
            if (originatorId == null) {
                return null;
            }
            try (Cursor c = getDB().query(null, "originatorId = ?", new String[]{originatorId}, null, null, null)) {
                if (c.moveToFirst()) {
                    // Column indexes are looked up by name, and userType is stored as an ordinal
                    // and mapped back through values().
                    return new MessagingUserProfile(originatorId, c.getString(c.getColumnIndex("nickname")),
                            c.getString(c.getColumnIndex("profileImage")), UserProfile.UserType.values()[c.getInt(c.getColumnIndex("userType"))]);
                }
            }
            return null;
        });
    }

    public DataBaseCommand<Void> updateUserProfile(MessagingUserProfile profile, String brandId) {
        return new DataBaseCommand<>(() -> {
            ContentValues values = new ContentValues();
            values.put("originatorId", profile.getOriginatorId());
            values.put("brandId", brandId);
            values.put("nickname", profile.getNickname());
            values.put("profileImage", profile.getAvatarUrl());
            values.put("userType", profile.getUserType().ordinal());
            // Profiles are always written with encryption version NONE.
            values.put("encryptVer", EncryptionVersion.NONE.ordinal());
            // Keyed on originatorId, so an existing user's row is overwritten, including its
            // brandId.
            getDB().insertOrUpdate(values, values, "originatorId = ?", new String[]{profile.getOriginatorId()});
            return null;
        });
    }
}
