/*
 * Shows an agent's structured-content message in a chat bubble by passing the message JSON to an
 * LPStructuredContent instance, which builds its views inside the container this holder provides.
 * loadContent is the entry point. It creates a new LPStructuredContent on each bind and sends its
 * logs through the static logger. It then either hides the whole row when the content is empty, or
 * loads the content and builds an accessibility description. Any exception during loading replaces
 * the content with a fixed failure text. The holder also acts as the library's container callback:
 * it loads images with Picasso and hides the timestamp and avatar once quick replies appear.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.evdedex.infra.analytics.LPAnalytics;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.lp_structured_content.LPStructuredContent;
import com.evdedex.lp_structured_content.logger.SCLogLevel;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.FullMessageRow;
import com.squareup.picasso.Callback;

import org.json.JSONObject;

/**
 * Structured message from agent side
 */
public class AmsAgentStructuredContentViewHolder extends AmsAgentViewHolder implements StructuredContentContainerOperations {

    private static final String TAG = AmsAgentStructuredContentViewHolder.class.getSimpleName();

    /**
     * Container the library builds its views into, and where the failure text goes; recycle
     * empties it.
     */
    private ConstraintLayout mStructuredContentContainer;
    /**
     * Frame whose visibility is switched together with the row by setVisibility.
     */
    private ConstraintLayout mStructuredContentFrame;
    /**
     * True when loadContent received a quick-reply listener; updateContentDescription uses it to
     * choose where the description is placed.
     */
    private boolean mIsQuickReply;
    /**
     * Replaced on every loadContent call, so it only refers to the message bound most recently.
     */
    private LPStructuredContent lpStructuredContent;
    /**
     * Used only to look up authentication params when an image fails to load; may be null.
     */
    private String mBrandId;


    public AmsAgentStructuredContentViewHolder(@NonNull View itemView, @Nullable String brandId) {
        super(itemView);

        mStructuredContentContainer = itemView.findViewById(R.id.lpui_agent_structured_content_container);
        mStructuredContentFrame = itemView.findViewById(R.id.lpui_structure_content_frame);

        mBrandId = brandId;
    }

    /**
     * Static so it can be passed to subscribeToLogs as a method reference without capturing this
     * holder.
     */
    public static void logStructuredContentMessage(@NonNull SCLogLevel scLogLevel, @NonNull String message) {
        logMessageByLevel(scLogLevel, message);
    }

    /**
     * Runs only from the catch in loadContent. The content description set here is what
     * updateContentDescription falls back to when no accessibility message is available.
     */
    private void failedToDisplayStructuredContent() {

        LayoutInflater inflater = LayoutInflater.from(mStructuredContentContainer.getContext());
        TextView textView = (TextView) inflater.inflate(R.layout.lpmessaging_ui_chat_bubble_sc_element_text_view, mStructuredContentContainer, false);
        textView.setText(R.string.lp_structured_content_display_failed);

        // add content description before view is added to the bubble.
        mStructuredContentContainer.setContentDescription(textView.getContext().getString(R.string.lp_structured_content_display_failed));

        // add text view to chat bubble
        mStructuredContentContainer.addView(textView);

        // Update background edges color
        textView.setBackground(itemView.getResources().getDrawable(R.drawable.vertical_border_line));
    }

    /**
     * Left padding equal to the avatar's width plus its left and right margins, e.g. 40 + 8 + 8 =
     * 56 px. This requires the avatar's layout params to be ConstraintLayout.LayoutParams, or the
     * cast throws.
     */
    private int getTimeStampPadding() {
        return mAgentAvatar.getLayoutParams().width + ((ConstraintLayout.LayoutParams) mAgentAvatar.getLayoutParams()).rightMargin +
                ((ConstraintLayout.LayoutParams) mAgentAvatar.getLayoutParams()).leftMargin;
    }

    /**
     * Maps the library's log level to LPLog; ERROR also carries a fixed error code, and any other
     * level is logged as debug.
     */
    private static void logMessageByLevel(@NonNull SCLogLevel scLogLevel, @NonNull String message) {
        switch (scLogLevel) {
            case VERBOSE:
                LPLog.INSTANCE.v(TAG, message);
                break;
            case INFO:
                LPLog.INSTANCE.i(TAG, message);
                break;
            case WARNING:
                LPLog.INSTANCE.w(TAG,  message);
                break;
            case ERROR:
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000015C, message);
                break;

            default:
                LPLog.INSTANCE.d(TAG, message);
                break;
        }
    }

    private void showTimestamp(boolean shouldShow) {

        // Visible only when the caller asks for it and timestamps are enabled; otherwise GONE, so
        // the timestamp takes no space.
        int visibility = shouldShow && isTimestampEnabled() ? View.VISIBLE : View.GONE;

        mTimestampTextView.setVisibility(visibility);
    }

    private void subscribeToSCLogger() {

        lpStructuredContent.subscribeToLogs(AmsAgentStructuredContentViewHolder::logStructuredContentMessage);
    }

    @Override
    public void applyColors() {
        // Recolors the plain message text bubble, not the structured-content container.
        ResourceHelper.updateBackgroundStrokeColor(mMessageTextView, R.color.agent_bubble_stroke_color, R.dimen.agent_bubble_stroke_width);
        ResourceHelper.updateBackgroundSolidColor(mMessageTextView, R.color.agent_bubble_background_color);
    }

    public void loadContent(FullMessageRow messageFull, com.evdedex.lp_structured_content.ui.OnSCActionClickListener onSCActionClickListener,
                            QRActionClickListener qrActionClickListener) {


        // Padding is applied before the try block, so the timestamp is aligned even when loading
        // fails.
        mTimestampTextView.setPadding(getTimeStampPadding(), 0, 0, 0);

        try {
            // Passes this holder as the container operations, so image loading and load callbacks
            // come back to the methods below.
            lpStructuredContent = new LPStructuredContent(itemView.getContext(), onSCActionClickListener, qrActionClickListener, this);

            subscribeToSCLogger();

            // The raw message text must parse as JSON; a JSONException falls through to the
            // failure text.
            JSONObject data = new JSONObject(messageFull.getMessagingChatMessage().getMessage());

            // Set before load so that updateContentDescription, called after it, sees the current
            // message's mode.
            mIsQuickReply = qrActionClickListener != null;

            if (lpStructuredContent.isStructuredContentEmpty(data)) {
                // Empty content hides the entire row, timestamp included, and no description is
                // built.
                setVisibility(false);
            } else {
                setVisibility(true);

                // The container must be attached before load, because load builds the views into
                // it.
                lpStructuredContent.setContainer(mStructuredContentContainer);

                lpStructuredContent.load(data);

                // Runs after load so that, for quick replies, the first child view already exists.
                updateContentDescription();
            }
        } catch (Exception e) {
            // Catches every exception, from JSON parsing as well as from the library.
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000015D, "Failed to load Structure Content: " , e);
            failedToDisplayStructuredContent();
        }
    }

    /**
     * Required by the interface; carousel scrolling needs no handling here.
     */
    @Override
    public void onCarouselScrolled(int i, float v, int i1) {

    }

    @Override
    public void onQuickRepliesLoaded() {

        // INVISIBLE rather than GONE keeps the space of both views, so the row layout does not
        // shift.
        mTimestampTextView.setVisibility(View.INVISIBLE);
        mAgentAvatar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStructuredContentLoaded() {

    }

    @Override
    public void recycle() {
        super.recycle();

        // Removes the library's views or the failure text so a reused holder does not show the
        // previous message.
        mStructuredContentContainer.removeAllViews();
    }

    @Override
    public void setMessageText(String messageText, boolean allowLinkIfContainLinks) {
        mMessageTextView.setLinksClickable(allowLinkIfContainLinks);

        if(allowLinkIfContainLinks) {

            mMessageTextView.setMovementMethod(new ContextualMovementMethod(mContextualActionBehavior));
            setMessageTextView(messageText);
            // The text is exposed to accessibility only when linkifyText returns true.
            if(linkifyText(mMessageTextView)) {
                mMessageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            else {
                mMessageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        else {
            setMessageTextView(messageText);
        }
    }

    public void setVisibility(boolean visible) {

        mStructuredContentFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        showTimestamp(visible);
        // Hides the whole row item as well as the frame, so an empty message takes no space in the
        // list.
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startImageLoading(final ImageView imageView, final String imageUrl) {
        // A failed load shows the broken-image drawable and reports the failure to analytics.
        PicassoUtils.get(imageView.getContext()).load(imageUrl).error(R.drawable.lp_messaging_ui_icon_image_broken)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // The auth params for mBrandId are looked up at the moment of failure,
                        // because the analytics event needs the auth type.
                        LPAuthenticationParams lpAuthenticationParams = MessagingFactory.getInstance().getController().mAccountsController.getLPAuthenticationParams(mBrandId);

                        if(lpAuthenticationParams != null) {
                            LPAnalytics.ConsumerAction.INSTANCE.trackLoadSCImageFailed(lpAuthenticationParams.getAuthType(),
                                    LocaleUtils.getInstance().getLocaleCode(),
                                    imageUrl,
                                    e != null ? e.getMessage() : "");
                        } else {
                            LPLog.INSTANCE.d(TAG, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + mBrandId);
                        }
                    }
                });
    }

    @Override
    public void updateContentDescription() {

        String agent = itemView.getContext().getString(R.string.lp_accessibility_agent);
        // Empty when there is no nickname; otherwise the nickname followed by a comma.
        String nick = (TextUtils.isEmpty(mAgentNickName)) ? "" : mAgentNickName + ",";

        // The message's read-out is the base (getSCAccessibilityAnnounce of its content), else the
        // container's description, set during load or by the failure fallback.
        CharSequence itemOrigin = !TextUtils.isEmpty(mAccessibilityMessage) ? mAccessibilityMessage
                : mStructuredContentContainer.getContentDescription();
        StringBuilder contentDescription;

        // Guards against a container with no content description, which would otherwise make the
        // builder throw.
        if(itemOrigin == null) {
            contentDescription = new StringBuilder("");
        }
        else {
            contentDescription = new StringBuilder(itemOrigin);
        }

            // For quick replies the description goes only on the first child, and the row and
            // container are excluded from accessibility so the reader focuses that child; if there
            // is no child, nothing is set.
            if (mIsQuickReply) {

                View structuredContentView = mStructuredContentContainer.getChildAt(0);

                if (structuredContentView != null)  {
                    structuredContentView.setContentDescription(contentDescription.toString());

                    ViewCompat.setImportantForAccessibility(itemView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    ViewCompat.setImportantForAccessibility(mStructuredContentContainer, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
        } else {
            // Both insertions are at index 0, so the agent label ends up before the nickname, e.g.
            // "<agent> Sam, <body>, <status> <time>"; with no nickname this leaves a double space.
            contentDescription.insert(0, nick + " ");
            contentDescription.insert(0, agent + " ");


            setContentDescription(contentDescription.append(", ").append(getStatusText()).append(" ").append(getTimestampAccessibilityString()).toString());
        }
    }
}
