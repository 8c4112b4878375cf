/*
 * Text and box style read from an optional JSON object: each key is parsed on its own, and a key
 * that is absent or fails to parse keeps its default instead of failing the whole style. Colors go
 * through LpColorParseUtils.parseColor, size maps to the small, medium or large enum, and a null
 * object gives a style made only of defaults.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic;

import com.evdedex.lp_structured_content.utils.LpColorParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementStyle {

    private boolean mBold = false;
    private boolean mItalic = false;
    private ElementSize mSize;
    /**
     * setDefaultValues does not reset this field; it stays null until a "color" key is parsed.
     */
    private Integer mTextColor = null;
    private Integer mBackgroundColor;
    private Integer mBorderColor;
    private Integer mBorderRadius;


    public ElementStyle(JSONObject jsonObj) {

        // Defaults are set before parsing so that each later step only overrides what its own key
        // supplies.
        setDefaultValues();

        if (jsonObj != null) {
            this.mBold = jsonObj.optBoolean("bold", false);
            this.mItalic = jsonObj.optBoolean("italic", false);

            //parse color
            try {
                String textColor = jsonObj.getString("color");
                this.mTextColor = LpColorParseUtils.parseColor(textColor);
            } catch (JSONException e) {
            }

            //parse background color
            try {
                String backgroundColor = jsonObj.getString("background-color");
                this.mBackgroundColor = LpColorParseUtils.parseColor(backgroundColor);
            } catch (JSONException e) {
            }

            //parse border color
            try {
                String borderColor = jsonObj.getString("border-color");
                this.mBorderColor = LpColorParseUtils.parseColor(borderColor);
            } catch (JSONException e) {
            }

            //parse border radius
            try {
                // An absent or non-integer border-radius leaves this null.
                this.mBorderRadius = jsonObj.getInt("border-radius");
            } catch (JSONException e) {
            }

            //parse size
            try {
                String size = jsonObj.getString("size");
                // Matching ignores case, so "Large" becomes "large" and matches; an unknown value
                // such as "huge" throws IllegalArgumentException and falls back to small.
                this.mSize = ElementSize.valueOf(size.toLowerCase());
            } catch (IllegalArgumentException | JSONException e) {
                this.mSize = ElementSize.small;
            }

        }
    }

    public boolean isBold() {
        return mBold;
    }

    /**
     * Because it is public it can also reset an existing style, but it leaves mTextColor
     * untouched.
     */
    public void setDefaultValues() {
        mBold = false;
        mItalic = false;
        mBackgroundColor = null;
        mBorderColor = null;
        mSize = ElementSize.small;
        mBorderRadius = null;
    }

    public boolean isItalic() {
        return mItalic;
    }

    public Integer getTextColor() {
        return mTextColor;
    }

    public Integer getBackgroundColor() {
        return mBackgroundColor;
    }

    public Integer getBorderColor() {
        return mBorderColor;
    }

    public ElementSize getSize() {
        return mSize;
    }

    public Integer getBorderRadius() {
        return mBorderRadius;
    }

    public enum ElementSize {
        small,
        medium,
        large

    }
}
