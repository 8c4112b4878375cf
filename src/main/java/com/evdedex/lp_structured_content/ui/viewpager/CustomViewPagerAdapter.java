/*
 * Supplies ViewPager pages, one per structured-content element, by running a ViewBuilderVisitor
 * over that element and adding the resulting view group to the pager. Each page is sized as a
 * fraction of the pager width taken from a fraction dimension resource, plus fixed spacing. The
 * adapter registers itself with each visitor as the CustomViewPageOperation, so image loads from
 * built views come back through loadImage to the container operations given to the constructor.
 */
package com.evdedex.lp_structured_content.ui.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter implements CustomViewPageOperation {

    // Context of the app
    private Context mContext;

    // List of element in SC
    private List<BaseElement> mElementList;

    // Implementation of StructuredContentContainerOperations, used to load images
    private StructuredContentContainerOperations mStructuredContentContainerOperations;

    // Application implementation of the global listener
    private OnSCActionClickListener mGlobalListener;

    /**
     * Visitors get this no-op instance; images still load through this adapter's loadImage
     * instead.
     */
    private StructuredContentContainerOperations dummyStructuredContentContainerOperations = new NoOpStructuredContentContainerOperations();

    public CustomViewPagerAdapter(Context context, List<BaseElement> elementList, StructuredContentContainerOperations structuredContentContainerOperations, OnSCActionClickListener globalListener) {
        this.mContext = context;
        this.mElementList = elementList;
        mStructuredContentContainerOperations = structuredContentContainerOperations;
        mGlobalListener = globalListener;
    }

    private int getWidthSize() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mElementList.size();
    }

    @Override
    public float getPageWidth(int position) {
        Resources r = mContext.getResources();
        TypedValue value = new TypedValue();
        // If the resource is not a fraction, the percentage stays 0 and every page width is just
        // the 0.1 spacing.
        r.getValue(R.dimen.structured_content_width_percent, value, true);
        float structuredContentPercentFromWidth = 0.0f;
        if (value.type == TypedValue.TYPE_FRACTION) {
            structuredContentPercentFromWidth = value.getFraction(1.0f, 1.0f);
        }
        // The screen width cancels out, so pageWidth equals the resource fraction itself.
        float appWidth = (float) getWidthSize();
        float structuredContentWidth = appWidth * structuredContentPercentFromWidth;
        float pageWidth = structuredContentWidth / appWidth;
        float spacing = 0.1f;
        // Adds a tenth of the pager width as spacing, e.g. 0.8 gives 0.9.
        return pageWidth + spacing;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh visitor per page keeps each page's built views separate.
        ViewBuilderVisitor viewBuilderVisitor = new ViewBuilderVisitor(mContext, mGlobalListener, dummyStructuredContentContainerOperations, null);
        viewBuilderVisitor.setCustomViewPageOperation(this);
        BaseElement element = mElementList.get(position);
        element.accept(viewBuilderVisitor);
        container.addView(viewBuilderVisitor.getViewGroup());
        // The page view itself is the key object, which is what the identity check in
        // isViewFromObject relies on.
        return viewBuilderVisitor.getViewGroup();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        // Make sure that the implementation of StructuredContentContainerOperations has been set.
        if (mStructuredContentContainerOperations != null)
            mStructuredContentContainerOperations.startImageLoading(imageView, url);
    }
}
