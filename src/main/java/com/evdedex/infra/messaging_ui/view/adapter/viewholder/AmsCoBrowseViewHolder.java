/*
 * Shows a voice or video call invitation bubble with join and reject buttons. setMetadata colors
 * the card and picks icons and heading text from the metadata. An invite gets accept and decline
 * images, while a joinable call gets a join image plus a decline or end-call image chosen by a
 * resource integer. Tapping join broadcasts the call link and dialog id, and one second later
 * switches the bubble to its active-call look through bindCallState. Tapping reject fetches the
 * current metadata from CoBrowseManager and broadcasts endCall or declineCall. The avatar and
 * accessibility text are updated through applyChanges.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;

public class AmsCoBrowseViewHolder extends AmsAgentViewHolder {
    private CardView mRejectBtnContainer;
    private CardView mJoinBtnContainer;
    private CardView mBubbleCard;

    private TextView mCustomTextView;
    protected ImageView mAgentAvatar;

    /**
     * Read only when building the accessibility description; setAgentNickName stores it without
     * touching any view.
     */
    protected String mAgentNickName;

    private ImageView mRejectBtn;
    private ImageView mJoinBtn;
    private ImageView mImageIcon;

    public AmsCoBrowseViewHolder(View view) {
        super(view);
        mAgentAvatar = view.findViewById(R.id.lpui_agent_bubbleAvatar);
        // The avatar starts with the default drawable, so a bubble that never receives an avatar
        // URL still shows an image.
        mAgentAvatar.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
        mJoinBtn = view.findViewById(R.id.btn_join);
        mRejectBtn = view.findViewById(R.id.btn_reject);
        mRejectBtnContainer = view.findViewById(R.id.btn_reject_container);
        mJoinBtnContainer = view.findViewById(R.id.btn_join_container);
        mCustomTextView = view.findViewById(R.id.message_text);
        mImageIcon = view.findViewById(R.id.image_icon);
        mBubbleCard = view.findViewById(R.id.cardview);
        applyColors();
    }

    @Override
    public void setAgentNickName(String agentNickName) {
        mAgentNickName = agentNickName;
    }

    /**
     * The listeners set at the end capture this metadata and dialogId, replacing any captured by
     * an earlier call.
     */
    public void setMetadata(final CoBrowseMetadata coBrowseMetadata, final String dialogId) {
        mJoinBtnContainer.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_accept_button_background_color));
        mRejectBtnContainer.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_decline_button_background_color));
        mBubbleCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_invitation_bubble_background_color));
        mCustomTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_text_color));
        // When the metadata is neither an invite nor joinable, the button images and heading are
        // not set here, so the views keep whatever they showed before. The icon, tints and
        // listeners are still applied.
        if (coBrowseMetadata.isInvite()) {
            mRejectBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_decline_call_button_image));
            mJoinBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_accept_call_button_image));
            setMessage(coBrowseMetadata.isVideoCall() ? this.getContext().getResources().getString(R.string.video_cobrowseInvitationHeading) : this.getContext().getResources().getString(R.string.voice_cobrowseInvitationHeading));
        } else if (coBrowseMetadata.isJoinable()) {
            setMessage(coBrowseMetadata.isVideoCall() ? this.getContext().getResources().getString(R.string.video_cobrowseActiveCallTooltip) : this.getContext().getResources().getString(R.string.voice_cobrowseActiveCallTooltip));
            mJoinBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_join_call_button_image));
            // A resource value of 0 keeps the decline image on the reject button for a joinable
            // call; any other value shows the end-call image.
            if (itemView.getResources().getInteger(R.integer.lp_voice_video_end_call_button_type) == 0) {
                mRejectBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_decline_call_button_image));
            } else {
                mRejectBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_end_call_button_image));
            }
        }
        mImageIcon.setImageDrawable(coBrowseMetadata.isVideoCall() ? itemView.getResources().getDrawable(R.drawable.lp_video_call_image_icon)
                : itemView.getResources().getDrawable(R.drawable.lp_voice_call_image_icon));

        // Each tint is applied only when configuration does not ask for the original image. No
        // branch clears a filter, so a tint set earlier stays on the view.
        if (!Configuration.getBoolean(R.bool.lp_voice_video_invite_icon_render_original_image)) {
            mImageIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_invite_icon_tint));
        }
        if (!Configuration.getBoolean(R.bool.lp_voice_video_accept_button_render_original_image)) {
            mJoinBtn.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_accept_button_tint));
        }
        if (!Configuration.getBoolean(R.bool.lp_voice_video_decline_button_render_original_image)) {
            mRejectBtn.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_decline_button_tint));
        }

        // The join handler needs the holder so it can update its own views; the reject handler
        // needs only the ids and metadata.
        mJoinBtn.setOnClickListener(view -> onJoinClicked(this, coBrowseMetadata, view));
        mRejectBtn.setOnClickListener(view -> onRejectClicked(dialogId, coBrowseMetadata, view));
    }

    public static void onJoinClicked(final AmsCoBrowseViewHolder holder, final CoBrowseMetadata coBrowseMetadata, final View view) {
        holder.joinCall(coBrowseMetadata, view);
    }

    public static void onRejectClicked(String dialogId, CoBrowseMetadata coBrowseMetadata, final View view) {
        endOrDeclineCall(dialogId, coBrowseMetadata, view);
    }

    /**
     * Public entry point that switches a holder to the active-call look for the given metadata.
     */
    public static void updateCallButtons(AmsCoBrowseViewHolder holder, CoBrowseMetadata currentMetadata) {
        holder.bindCallState(currentMetadata);
    }

    @Override
    public void onBind() {
        // super.onBind runs first; the applyColors call that follows is empty in this class.
        super.onBind();
        applyColors();
    }

    /**
     * Has an empty body, so the calls from the constructor and from onBind change no colors in
     * this class.
     */
    @Override
    public void applyColors() {
    }

    private int dpToPx(float value) {
        // System display metrics are used instead of the view's, so 200dp at density 2.0 gives
        // 400px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Collapses the item to zero height or gives it a fixed 200dp height. The view's existing
     * layout params are read and edited in place, so itemView must already have them.
     */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (!visible) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = dpToPx(200.0F);
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Unlike setMetadata, this leaves the reject button untouched when the end-call type is 0, and
     * it always sets the heading to the active-call tooltip.
     */
    private void bindCallState(CoBrowseMetadata coBrowseMetadata) {
        //bind the join button
        mJoinBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_join_call_button_image));
        if (!Configuration.getBoolean(R.bool.lp_voice_video_accept_button_render_original_image)) {
            mJoinBtn.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_accept_button_tint));
        }
        //bind the reject button as an end call button unless the end call button type is 0
        if (itemView.getResources().getInteger(R.integer.lp_voice_video_end_call_button_type) != 0) {
            mRejectBtn.setImageDrawable(itemView.getResources().getDrawable(R.drawable.lp_voice_video_end_call_button_image));
            if (!Configuration.getBoolean(R.bool.lp_voice_video_decline_button_render_original_image)) {
                mRejectBtn.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.lp_voice_video_decline_button_tint));
            }
        }
        setMessage(coBrowseMetadata.isVideoCall() ? this.getContext().getResources().getString(R.string.video_cobrowseActiveCallTooltip) : this.getContext().getResources().getString(R.string.voice_cobrowseActiveCallTooltip));
    }

    private void joinCall(CoBrowseMetadata coBrowseMetadata, final View view) {
        (mJoinBtn).postDelayed(new Runnable() {
            @Override
            public void run() {
                bindCallState(coBrowseMetadata);
            }
        }, 1000);
        Bundle joinExtras = new Bundle();
        // The link and dialog id come from the metadata captured when setMetadata bound the
        // listener, and join is set to true.
        joinExtras.putString("url", coBrowseMetadata.callLink);
        joinExtras.putString("dialogId", coBrowseMetadata.dialogId);
        joinExtras.putBoolean("join", true);
        LocalBroadcast.sendBroadcast("BROADCAST_COBROWSE_WEBVIEW", joinExtras);
    }

    private static void endOrDeclineCall(String dialogId, CoBrowseMetadata coBrowseMetadata, final View view) {
        Bundle endExtras = new Bundle();
        endExtras.putBoolean("join", false);
        // The latest metadata is fetched using both the bound dialogId and the metadata's own
        // dialogId, so the joined check reflects current state rather than the bound copy. When
        // the lookup returns null, no broadcast is sent at all.
        CoBrowseMetadata currentMetadata = CoBrowseManager.instance.getMetadata(dialogId, coBrowseMetadata.dialogId);
        if (currentMetadata != null) {
            endExtras.putString("url", currentMetadata.callLink);
            // A call already joined is ended; otherwise the invitation is declined.
            if (currentMetadata.isJoined()) {
                endExtras.putString("action", "endCall");
            } else {
                endExtras.putString("action", "declineCall");
            }
            endExtras.putString("dialogId", currentMetadata.dialogId);
            LocalBroadcast.sendBroadcast("BROADCAST_COBROWSE_WEBVIEW", endExtras);
        }
    }

    @Override
    public void setAgentAvatar(String agentAvatar) {
        setImage(agentAvatar);
    }

    private void setImage(final String url) {
        // A null or empty URL both fall back to the default avatar, tinted with MULTIPLY.
        if (TextUtils.isEmpty(url)) {
            // Set the default agent avatar
            mAgentAvatar.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
            mAgentAvatar.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.agent_avatar_icon_color),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            // Set the url as a avatar
            mAgentAvatar.setColorFilter(null);
            mAgentAvatar.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
            PicassoUtils.get(mAgentAvatar.getContext())
                    .load(url)
                    .noPlaceholder()
                    .transform(new CircleTransform())
                    .into(mAgentAvatar);
        }
    }


    private void setMessage(String message) {
        mCustomTextView.setText(message);
    }

    @Override
    public void applyChanges(Bundle extras, Message message) {
        super.applyChanges(extras, message);
        // Only a non-null avatar in the extras updates the image and the description; without the
        // key, both stay as they were.
        String agentAvatar = extras.getString("EXTRA_AGENT_AVATAR", null);
        if (agentAvatar != null) {
            setAgentAvatar(agentAvatar);
            updateContentDescription();
        }
    }

    /**
     * Sets the text description according to the current elements shown.
     */
    @Override
    public void updateContentDescription() {
        String agentAnnouncement = this.itemView.getContext().getString(R.string.lp_accessibility_agent);
        String status = getStatusText();

        // Example: announcement A, nickname N, text M, status S and timestamp T give "A N: M, S
        // T". With an empty nickname the result is "A : M, S T".
        String description = agentAnnouncement + " "
                + (!TextUtils.isEmpty(mAgentNickName) ? mAgentNickName : "") + ": "
                + mCustomTextView.getText() + ", " + status + " " + mTimestampAccessibilityString;
        setContentDescription(description);
    }
}
