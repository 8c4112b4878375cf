/*
 * Binds the views of a toolbar header layout to typed final fields in one pass. bind looks up each
 * required child by id and stops at the first one that is absent, throwing an exception with its
 * resource name. Otherwise it passes every reference to the private constructor. Only bind creates
 * instances, so the caller supplies an already inflated header whose root is a LinearLayout.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class ToolbarHeaderBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Public fields are assigned once in the constructor and never reassigned, so a binding keeps
     * pointing at the views it was built from.
     */
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final ImageView imgReloadPage;
    @NonNull
    public final ImageView imgWeb;
    @NonNull
    public final View linegry;
    /**
     * Refers to the very same object as rootView, so anything done through either field affects
     * the one root view.
     */
    @NonNull
    public final LinearLayout llHeaderMain;
    @NonNull
    public final LinearLayout llTopHeader;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores references; the null checks live in bind, which never reaches this call while
     * any lookup is still null.
     */
    private ToolbarHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull ImageView imgInfo, @NonNull ImageView imgReloadPage, @NonNull ImageView imgWeb,
            @NonNull View linegry, @NonNull LinearLayout llHeaderMain, @NonNull LinearLayout llTopHeader,
            @NonNull ImageView logo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgInfo = imgInfo;
        this.imgReloadPage = imgReloadPage;
        this.imgWeb = imgWeb;
        this.linegry = linegry;
        this.llHeaderMain = llHeaderMain;
        this.llTopHeader = llTopHeader;
        this.logo = logo;
        this.tvTitle = tvTitle;
    }

    /**
     * Lookups run in field order. If both imgInfo and logo are absent, the exception names
     * imgInfo, because the first null ends the block.
     */
    @NonNull
    public static ToolbarHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgReloadPage;
            ImageView imgReloadPage = ViewBindings.findChildViewById(rootView, id);
            if (imgReloadPage == null) {
                break missingId;
            }

            id = R.id.imgWeb;
            ImageView imgWeb = ViewBindings.findChildViewById(rootView, id);
            if (imgWeb == null) {
                break missingId;
            }

            id = R.id.linegry;
            View linegry = ViewBindings.findChildViewById(rootView, id);
            if (linegry == null) {
                break missingId;
            }

            // The root view itself is the header container
            LinearLayout llHeaderMain = (LinearLayout) rootView;

            // The cast just above runs before this lookup. A root that is not a LinearLayout
            // therefore throws ClassCastException at that point, once the first five ids have been
            // found.
            id = R.id.llTopHeader;
            LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (llTopHeader == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ToolbarHeaderBinding((LinearLayout) rootView, imgBack, imgInfo, imgReloadPage, imgWeb, linegry,
                    llHeaderMain, llTopHeader, logo, tvTitle);
        }
        // id still holds the value of the failed lookup, so getResourceName yields a name such as
        // package:id/tvTitle when the title view was the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
