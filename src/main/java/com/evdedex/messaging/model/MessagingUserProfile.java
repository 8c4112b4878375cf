/*
 * Holds one participant's fixed profile as passed in: originator id, nickname, avatar url and user
 * type; nothing is loaded or checked here.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.model.UserProfile;

/**
 * A participant of the conversations (the consumer, an agent): id, name and avatar.
 */
public class MessagingUserProfile {

    /**
     * Compared against a message's originatorId to pair the message with this profile.
     */
    private final String originatorId;
    private final String nickname;
    private final String avatarUrl;
    private final UserProfile.UserType userType;

    public MessagingUserProfile(String originatorId, String nickname, String avatarUrl, UserProfile.UserType userType) {
        this.originatorId = originatorId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.userType = userType;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UserProfile.UserType getUserType() {
        return userType;
    }
}
