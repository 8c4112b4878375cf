/*
 * Provides the shared helpers that concrete visitors use when turning structured-content elements
 * into Android views. It dispatches an element's actions to the global listener, wires or disables
 * click handling, builds accessibility descriptions and applies text style and colours. Fields are
 * package-private so subclasses can use the context, listeners and container operations directly.
 * One visitor instance builds up a single running content description, with each call to
 * createElementContentDescription appending to it, so descriptions from every element it visits
 * are combined.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction;
import com.evdedex.lp_structured_content.data.model.actions.LinkAction;
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction;
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction;
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ElementStyle;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public abstract class BaseViewBuilderVisitor implements ElementVisitor {

    private static final String TAG = "BaseViewBuilderVisitor";

    Context mContext;
    OnSCActionClickListener mGlobalListener;
    StructuredContentContainerOperations mStructuredContentContainerOperations;
    StructuredContentContainerUpdates mStructuredContentContainerUpdates;

    /**
     * Grows across createElementContentDescription calls on this visitor and is never cleared
     * here.
     */
    StringBuilder mContentDescriptionStringBuilder;

    /**
     * Stays null until setQuickRepliesActionListener is called.
     */
    QRActionClickListener mQuickRepliesActionListener = null;

    public BaseViewBuilderVisitor(Context context, OnSCActionClickListener globalListener, StructuredContentContainerOperations structuredContentContainerOperations, StructuredContentContainerUpdates structuredContentContainerUpdates) {
        mContext = context;
        mGlobalListener = globalListener;
        mStructuredContentContainerOperations = structuredContentContainerOperations;
        mStructuredContentContainerUpdates = structuredContentContainerUpdates;
        mContentDescriptionStringBuilder = new StringBuilder();
    }

    /**
     * Each action is dispatched in list order to the matching listener callback. Link and navigate
     * actions receive the element's metadata, while publish-text actions send their own metadata.
     * An unknown action type is logged, and the rest of the list still runs.
     */
    public void activateActions(List<BaseAction> actions, ActionableElement element) {
        // Make sure that the implementation of OnSCActionClickListener has been set.
        if (mGlobalListener == null) {
            SCLogHandler.INSTANCE.w(TAG, "Ignore Structured Content Action performed. Null action listener.");
            return;
        }

        final JSONArray parentMetaData = element.getMetadata();
        for (BaseAction action : actions) {
            if (action instanceof LinkAction) {
                SCLogHandler.INSTANCE.d(TAG, "Click instance of LinkAction");
                mGlobalListener.onLinkActionClick(((LinkAction) action).getUri(), parentMetaData);
            } else if (action instanceof NavigateAction) {
                SCLogHandler.INSTANCE.d(TAG, "Click instance of NavigateAction");
                mGlobalListener.onNavigateActionClick(((NavigateAction) action).getLatitude(), ((NavigateAction) action).getLongitude(), parentMetaData);
            } else if (action instanceof PublishTextAction) {
                SCLogHandler.INSTANCE.d(TAG, "Click instance of PublishTextAction");
                mGlobalListener.onPublishTextActionClick(((PublishTextAction) action).getText(), ((PublishTextAction) action).getMetaData());
            } else if (action instanceof DatePickerAction) {
                SCLogHandler.INSTANCE.d(TAG, "Click instance of DatePickerAction");
                mGlobalListener.onDatePickerActionClick(((DatePickerAction) action).getData());
            } else {
                SCLogHandler.INSTANCE.e(TAG, "Unknown action detected: " + action);
            }
        }
    }

    /**
     * The result is truncated toward zero: 10 dip at density 1.5 gives 15 px, and 7 dip gives 10
     * px from 10.5.
     */
    public int convertDip2Pixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    // Get the elements text and role content description, to construct a combined content description for this element
    public String createElementContentDescription(View view, String contentFieldText, String role, String styleAltText) {
        String roleString = role;
        // Only "button" and "link" are replaced by localized strings; any other role text is used
        // as given. A null role throws NullPointerException in this string switch.
        switch (role) {
            case "button":
                roleString = mContext.getString(R.string.lp_accessibility_sc_button);
                break;
            case "":
                roleString = "";
                break;
            case "link":
                roleString = mContext.getString(R.string.lp_accessibility_sc_link);
                break;
        }
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(contentFieldText)) builder.append(contentFieldText);
        // Alt text that matches the role string is skipped so it is not read twice. For example,
        // text "Buy", empty alt and role "button" give "Buy, " followed by the localized button
        // string.
        if (!TextUtils.isEmpty(styleAltText) && !Objects.equals(styleAltText, roleString)) {
            if (!TextUtils.isEmpty(builder)) builder.append(", ");
            builder.append(styleAltText);
        }
        if (!TextUtils.isEmpty(roleString)) {
            if (!TextUtils.isEmpty(builder)) builder.append(", ");
            builder.append(roleString);
        }
        // An empty description adds nothing to the running one, so no stray separators appear.
        if (!TextUtils.isEmpty(builder)) {
            if (!TextUtils.isEmpty(mContentDescriptionStringBuilder)) mContentDescriptionStringBuilder.append(", ");
            mContentDescriptionStringBuilder.append(builder);
        }
        // The view gets only this element's own description, while the caller gets the combined
        // description of every element built so far.
        view.setContentDescription(builder);
        return mContentDescriptionStringBuilder.toString();
    }

    /**
     * An element with actions gets a click handler that runs all of them. A null or empty action
     * list leaves the view neither clickable nor long-clickable.
     */
    public void setElementClickListener(ActionableElement element, View outputView) {
        final List<BaseAction> actionList = element.getActions();
        if (actionList != null && (!actionList.isEmpty())) {
            outputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activateActions(actionList, element);
                }
            });
        } else {
            outputView.setClickable(false);
            outputView.setLongClickable(false);
        }
    }

    public void setQuickRepliesActionListener(QRActionClickListener quickRepliesActionListener) {
        mQuickRepliesActionListener = quickRepliesActionListener;
    }

    /**
     * Set the style and the colors of a view
     * @note in dark mode, unless darkMode_SC_QR_override_colors_from_LE is set, the theme colors are used instead of the style's colors.
     * @param view - will be modified
     * @param style - will be attached to the view
     * @param isButton - whether the view is a button or not
     */
    public void setStyle(TextView view, ElementStyle style, boolean isButton) {
        // check if we activate dark Mode
        boolean isDM = view.getResources().getBoolean(R.bool.isDarkModeOn);

        // Set Bold and Italic styles
        view.setTypeface(view.getTypeface(), style.isBold() && style.isItalic() ? Typeface.BOLD_ITALIC :
                style.isBold() ? Typeface.BOLD :
                        style.isItalic() ? Typeface.ITALIC :
                                Typeface.NORMAL);
        // Set text size of the textView
        int sizeId;
        // Style sizes map one step up: small to regular, medium to large, large to extra-large;
        // any other value uses regular.
        switch (style.getSize()) {
            case small:
                sizeId = R.dimen.regular_text_size;
                break;
            case medium:
                sizeId = R.dimen.large_text_size;
                break;
            case large:
                sizeId = R.dimen.xlarge_text_size;
                break;
            default:
                sizeId = R.dimen.regular_text_size;
                break;
        }
        // The dimension is already in pixels, so the pixel unit stops it from being scaled a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(sizeId));

        // The view's background must be a GradientDrawable, or this cast throws. mutate() gives
        // the view its own drawable state, so recolouring does not change other views that share
        // the same background.
        GradientDrawable gradientDrawable = (GradientDrawable)view.getBackground();
        gradientDrawable.mutate();

        // In dark mode the theme colours replace the element's colours unless the override flag is
        // set.
        if (isDM && !(view.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE))) {
            view.setTextColor(isButton ? view.getResources().getColor(R.color.sc_buttonElement_text_color) :
                    view.getResources().getColor(R.color.sc_textElement_text_color));
            gradientDrawable.setColor(isButton ? view.getResources().getColor(R.color.sc_buttonElement_background_color) :
                    view.getResources().getColor(R.color.sc_textElement_background_color));
        } else {
            // A missing text colour in the style falls back to the button or text theme colour.
            if (style.getTextColor() != null) {
                view.setTextColor(style.getTextColor());
            } else {
                // Set the element text color
                view.setTextColor(isButton ? view.getResources().getColor(R.color.sc_buttonElement_text_color) :
                        view.getResources().getColor(R.color.sc_textElement_text_color));
            }

            // A missing background colour falls back the same way, chosen by isButton.
            if (style.getBackgroundColor() != null) {
                gradientDrawable.setColor(style.getBackgroundColor());
            } else {
                // Set the element background color
                gradientDrawable.setColor(isButton ? view.getResources().getColor(R.color.sc_buttonElement_background_color) :
                        view.getResources().getColor(R.color.sc_textElement_background_color));
            }
        }
    }
}
