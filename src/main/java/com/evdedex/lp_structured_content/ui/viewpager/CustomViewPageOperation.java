package com.evdedex.lp_structured_content.ui.viewpager;

import android.widget.ImageView;

/**
 * Lets pages built by the pager adapter ask their owner to load images.
 */
public interface CustomViewPageOperation {

    /**
     * Loads an image into a structured content panel
     * @param imageView ImageView to load the image into
     * @param url url of the image that should be loaded
     */
    void loadImage(ImageView imageView, String url);
}
