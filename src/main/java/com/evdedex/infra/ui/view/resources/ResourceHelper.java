package com.evdedex.infra.ui.view.resources;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdedex.infra.configuration.Configuration;

/**
 * helper class for resources
 */
public abstract class ResourceHelper {

    /**
     * update text color
     *
     * @param textView the text view to update
     * @param textColorId the color id resource
     */
    public static void updateTextColor(TextView textView, int textColorId) {
        // A null view is a no-op, so callers may pass optional views without checking.
        if (textView == null) {
            return;
        }

        textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColorId));
    }

    /**
     * update color of text links
     *
     * @param textView the text view to update
     * @param textColorId the color id resource
     */
    public static void updateTextColorLink(TextView textView, int textColorId) {
        if (textView == null) {
            return;
        }

        textView.setLinkTextColor(ContextCompat.getColor(textView.getContext(), textColorId));
    }

    /**
     * update the background color of the view
     *
     * @param view the view to update.
     * @param colorId the color id resource to use as background
     */
    public static void updateBackgroundColor(View view, int colorId) {
        if (view == null) {
            return;
        }

        Drawable background = view.getBackground();
        // Only a plain ColorDrawable background is recolored; any other background, or none, is
        // left untouched without error.
        if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    /**
     * update the solid background color of the view
     *
     * @param view the view to update.
     * @param colorId the color id resource to use as solid background
     */
    public static void updateBackgroundSolidColor(View view, int colorId) {
        if (view == null) {
            return;
        }

        Drawable background = view.getBackground();
        // Only a GradientDrawable background gets the solid fill; a ColorDrawable or other type is
        // silently skipped.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    /**
     * update the background stroke color of the view
     *
     * @param view the view to update.
     * @param colorId the color id resource to use as stroke background
     * @param sizeId the size id resource to use to define the stroke size in pixels
     */
    public static void updateBackgroundStrokeColor(View view, int colorId, int sizeId) {
        if (view == null) {
            return;
        }

        Drawable background = view.getBackground();
        // The stroke is applied only to a GradientDrawable background; other backgrounds are left
        // as they are.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke((int) Configuration.getDimension(sizeId, 0), ContextCompat.getColor(view.getContext(), colorId));
        }
    }
}
