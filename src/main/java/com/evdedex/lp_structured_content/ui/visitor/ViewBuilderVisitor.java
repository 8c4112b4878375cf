/*
 * Turns a structured content element tree into Android views by visiting it. Each visit inflates
 * or creates a view, styles and describes it, and adds it to mParent, the group being filled.
 * mParent starts as the root vertical LinearLayout and moves into a layout while that layout's
 * children are visited, then moves back, so nesting in the tree becomes nesting of views. Images
 * load through the carousel page loader when one is set, and otherwise through the container
 * operations. The finished views are read from getViewGroup.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.quickreplies.QuickRepliesControl;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPageOperation;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPagerAdapter;
import com.evdedex.lp_structured_content.ui.viewpager.ViewPagerPageListener;

import java.util.List;

/**
 * Builds the views of a structured content element tree into one vertical view group, adding each
 * element to the layout that is being visited.
 */
public class ViewBuilderVisitor extends BaseViewBuilderVisitor {

    private static final float MAP_ZOOM = 15f;

    /**
     * The root of the built views; every describe call also writes onto its content description.
     */
    private final LinearLayout mViewGroup;
    /**
     * Where new views are added. It is mViewGroup except while a layout's children are visited.
     */
    private ViewGroup mParent;
    /**
     * Null unless set. When set, image loading goes here instead of to the container operations.
     */
    private CustomViewPageOperation mCustomViewPageOperation;

    public ViewBuilderVisitor(Context context, OnSCActionClickListener globalListener, StructuredContentContainerOperations structuredContentContainerOperations, StructuredContentContainerUpdates structuredContentContainerUpdates) {
        super(context, globalListener, structuredContentContainerOperations, structuredContentContainerUpdates);
        mViewGroup = new LinearLayout(context);
        mViewGroup.setOrientation(LinearLayout.VERTICAL);
        mViewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mParent = mViewGroup;
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    /**
     * Pages of a carousel load their images through the pager's owner.
     */
    public void setCustomViewPageOperation(CustomViewPageOperation customViewPageOperation) {
        mCustomViewPageOperation = customViewPageOperation;
    }

    @Override
    public void visit(TextElement element) {
        TextView view = (TextView) inflate(R.layout.lp_sc_text_view);
        view.setText(element.getText());
        setStyle(view, element.getStyle(), false);
        describe(view, element.getText(), "", element.getTooltip());
    }

    @Override
    public void visit(ButtonElement element) {
        TextView view = (TextView) inflate(R.layout.lp_sc_button_view);
        view.setText(element.getTitle());
        setStyle(view, element.getStyle(), true);
        setElementClickListener(element, view);
        describe(view, element.getTitle(), element.getAccessibilityActionString(), element.getTooltip());
    }

    @Override
    public void visit(ImageElement element) {
        ImageView view = (ImageView) inflate(R.layout.lp_sc_image_view);
        // The page loader wins when both are set; with neither, nothing loads the image.
        if (mCustomViewPageOperation != null) {
            mCustomViewPageOperation.loadImage(view, element.getUrl());
        } else if (mStructuredContentContainerOperations != null) {
            mStructuredContentContainerOperations.startImageLoading(view, element.getUrl());
        }
        setElementClickListener(element, view);
        describe(view, mContext.getString(R.string.lp_accessibility_sc_image), element.getAccessibilityActionString(), element.getTooltip());
    }

    /**
     * A map (lite mode) with a marker on the element's place; a click on the map or the marker
     * runs the element's actions. Without Google Play services the map view shows its own notice
     * in place of the map.
     */
    @Override
    public void visit(MapElement element) {
        MapView mapView = (MapView) inflate(R.layout.lp_sc_map_view);
        // onCreate must come before getMapAsync; null means there is no saved state to restore.
        mapView.onCreate(null);
        // The map arrives later, so the marker, the camera and the map click handlers are set in
        // onMapReady after this visit has returned.
        mapView.getMapAsync(map -> onMapReady(element, mapView, map));
        setElementClickListener(element, mapView);
        describe(mapView, mContext.getString(R.string.lp_accessibility_sc_map), element.getAccessibilityActionString(), element.getTooltip());
    }

    private void onMapReady(MapElement element, MapView mapView, GoogleMap map) {
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
        LatLng place = new LatLng(element.getLatitude(), element.getLongitude());
        map.addMarker(new MarkerOptions().position(place));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, MAP_ZOOM));
        List<BaseAction> actions = element.getActions();
        if (actions != null && !actions.isEmpty()) {
            map.setOnMarkerClickListener(marker -> {
                activateActions(actions, element);
                // Returning true consumes the click, so the map skips its default marker handling
                // of moving the camera and opening an info window.
                return true;
            });
            map.setOnMapClickListener(latLng -> activateActions(actions, element));
        }
        // The view is resumed only after the map is set up.
        mapView.onResume();
    }

    @Override
    public void visit(LayoutElement element) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(element.isVertical() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // The layout is added to the current parent before mParent moves into it, so it takes its
        // slot in visit order.
        addToParent(layout);
        // Saving and restoring mParent makes the recursion nest: a nested layout's children go
        // into that layout, and the next sibling goes back to the outer group.
        ViewGroup parent = mParent;
        mParent = layout;
        for (BaseElement child : element.getElementList()) {
            child.accept(this);
        }
        mParent = parent;
    }

    @Override
    public void visit(CarouselElement element) {
        ViewPager viewPager = new WrapContentViewPager(mContext);
        // Cards are not visited here; CustomViewPagerAdapter builds the page views from the
        // element list.
        viewPager.setAdapter(new CustomViewPagerAdapter(mContext, element.getElementList(), mStructuredContentContainerOperations, mGlobalListener));
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(mStructuredContentContainerOperations));
        addToParent(viewPager);
        // The pages take their own share of the width, so the carousel spans the whole row.
        if (mStructuredContentContainerUpdates != null) {
            mStructuredContentContainerUpdates.onChangeContainerSize(1f);
        }
    }

    @Override
    public void visit(QuickRepliesElement element) {
        // Inflated against mParent without attaching, so addToParent sets its layout params.
        QuickRepliesControl control = (QuickRepliesControl) LayoutInflater.from(mContext).inflate(R.layout.lp_sc_quick_replies, mParent, false);
        // Both listeners are passed on, so each reply can run its actions and report to
        // mQuickRepliesActionListener.
        control.setQuickRepliesElement(element, 0, mGlobalListener, mQuickRepliesActionListener);
        addToParent(control);
        if (mStructuredContentContainerOperations != null) {
            mStructuredContentContainerOperations.onQuickRepliesLoaded();
        }
    }

    private View inflate(int layoutId) {
        // Inflating against mParent without attaching reads the layout file's own height into the
        // params. addToParent keeps that height and sets the width.
        View view = LayoutInflater.from(mContext).inflate(layoutId, mParent, false);
        addToParent(view);
        return view;
    }

    /**
     * In a horizontal layout the children share the width equally and, unless they have a height of
     * their own, the row's height; otherwise each takes the whole width.
     */
    private void addToParent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params, such as a new LinearLayout or ViewPager, counts as wrap content.
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mParent instanceof LinearLayout && ((LinearLayout) mParent).getOrientation() == LinearLayout.HORIZONTAL) {
            // Width 0 with weight 1 splits the row evenly: three children of a 300 px row get 100
            // px each. A wrap-content child stretches to the row's height, while an exact height
            // such as 120 px stays.
            mParent.addView(view, new LinearLayout.LayoutParams(0, height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.MATCH_PARENT : height, 1f));
        } else {
            // The params are always LinearLayout's, which holds because mParent is only ever
            // assigned a LinearLayout.
            mParent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void describe(View view, String text, String role, String tooltip) {
        // Each call replaces the root group's description, so after a build the group holds what
        // the last described element produced.
        mViewGroup.setContentDescription(createElementContentDescription(view, text, role, tooltip));
    }

    /**
     * A pager as tall as its tallest page, since a plain ViewPager has no height of its own.
     */
    private static class WrapContentViewPager extends ViewPager {

        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An EXACTLY height from the parent is used as given; only wrap-content or unspecified
            // heights are computed here.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // the first pass adds the pages
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Each created page (the current one and its offscreen neighbors) is measured
                    // at the pager's width with unbounded height. Pages 80 and 120 px tall make
                    // the pager 120 px.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // The tallest height becomes a fixed spec for the second, real measure.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
