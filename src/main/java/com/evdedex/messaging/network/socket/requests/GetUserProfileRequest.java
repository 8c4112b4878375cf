/*
 * Sends GetUserProfile with a user id, or without one, and stores the answer as a
 * MessagingUserProfile under the brand. The userType given at construction, not anything in the
 * answer, decides what follows: a consumer profile sets the brand's consumer id, and any other
 * type is passed to amsMessages.onAgentReceived. The socket URL is the brand's connection URL as
 * read at construction.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingUserProfile;

import org.json.JSONObject;

/**
 * Gets a user's profile (the consumer's own when no user id is given) and stores it; the consumer's
 * gives the brand its consumer id.
 */
public class GetUserProfileRequest extends BaseAMSSocketRequest<GetUserProfile.Response, GetUserProfileRequest> {

    private final Messaging controller;
    private final String brandId;
    private final UserProfile.UserType userType;
    private final String userId;

    public GetUserProfileRequest(Messaging controller, String brandId, UserProfile.UserType userType) {
        this(controller, brandId, userType, null);
    }

    public GetUserProfileRequest(Messaging controller, String brandId, UserProfile.UserType userType, String userId) {
        // The connection URL is read once here; a later change to the brand's URL doesn't reach an
        // already built request.
        super(controller.mAccountsController.getConnectionUrl(brandId));
        this.controller = controller;
        this.brandId = brandId;
        this.userType = userType;
        this.userId = userId;
    }

    @Override
    public String getData() {
        return new GetUserProfile(userId).toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "GetUserProfile";
    }

    @Override
    public BaseResponseHandler<GetUserProfile.Response, GetUserProfileRequest> getResponseHandler() {
        return new BaseResponseHandler<GetUserProfile.Response, GetUserProfileRequest>() {
            @Override
            public boolean handle(GetUserProfile.Response response) {
                JSONObject body = response.getBody();
                // A missing body, or any code of 400 and above, returns false and stores nothing.
                if (body == null || response.code >= 400) {
                    return false;
                }
                // A missing userId or nickname becomes an empty string through optString, while a
                // missing avatarUrl stays null.
                MessagingUserProfile profile = new MessagingUserProfile(body.optString("userId"), body.optString("nickname"),
                        body.optString("avatarUrl", null), userType);
                // The profile is stored synchronously before the consumer id is set or the agent
                // is announced.
                controller.amsUsers.updateUserProfile(profile, brandId).executeSynchronously();
                // userType comes from the constructor, so a profile requested as an agent is never
                // treated as the consumer's.
                if (userType == UserProfile.UserType.CONSUMER) {
                    controller.amsUsers.setConsumerId(brandId, profile.getOriginatorId());
                } else {
                    controller.amsMessages.onAgentReceived(profile);
                }
                return true;
            }

            @Override
            public GetUserProfile.Response parse(JSONObject json) {
                return new GetUserProfile.Response(json);
            }

            @Override
            public String getAPIResponseType() {
                return "GetUserProfileResponse";
            }
        };
    }
}
