/*
 * Applies colors from ColorPalettes to Android views, choosing the color by a type key that is
 * "buttonsColor", "mainColor" or "hyperLinkColor". Each public method reads the chosen color from
 * the shared palette, converts it with toInt() and sets it on the view as a background, text,
 * link, tint or filter color. Any other key, or a palette color that comes back null, leaves the
 * view untouched. The menu and switch methods also need a non-null context to look up a gray for
 * the unselected state. They pass both colors to private helpers that build a two-state
 * ColorStateList.
 */
package com.rentatro.inc.lifeatwork.common.branding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.ColorPalettes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The context may be null: the menu and switch methods check it themselves, and the others only
 * pass it on to ColorPalettes.
 */
class BrandingViews(private val context: Context?){

    /**
     * Shared by every method and built once from the same nullable context.
     */
    private val colorPalettes = ColorPalettes(context)

    /**
     * For a matched key, sets the background color and also puts a BlendMode.COLOR filter of that
     * same color on the background drawable. BlendModeColorFilter exists only from API 29.
     */
    fun handleButtonColor(button: AppCompatButton,type:String){
        when(type){
            "buttonsColor"->{
                // In this branch the color is set first, so the filter goes on whatever background
                // setBackgroundColor leaves in place.
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    button.setBackgroundColor(color)
                    button.background.colorFilter = porterDuffColorFilter
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    // Here the filter is applied before setBackgroundColor, the reverse of the
                    // buttonsColor branch.
                    button.background.colorFilter = porterDuffColorFilter
                    button.setBackgroundColor(color)
                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    button.background.colorFilter = porterDuffColorFilter
                    button.setBackgroundColor(color)
                }
            }
        }
    }
    /**
     * Same steps as the AppCompatButton overload, for a plain Button. Kotlin chooses the overload
     * by the static type of the argument.
     */
    fun handleButtonColor(button: Button,type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    button.setBackgroundColor(color)
                    button.background.colorFilter = porterDuffColorFilter
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    button.background.colorFilter = porterDuffColorFilter
                    button.setBackgroundColor(color)
                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    val porterDuffColorFilter = BlendModeColorFilter(color, BlendMode.COLOR)
                    button.background.colorFilter = porterDuffColorFilter
                    button.setBackgroundColor(color)
                }
            }
        }
    }
    /**
     * Sets the text color. When addDrawableColors is true, it also tints the compound drawables
     * through ColorPalettes.setTextViewDrawableColor. A null view turns both steps into no-ops.
     */
    fun handleTextViewColor(view: TextView?,addDrawableColors:Boolean, type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    view?.setTextColor(color)
                }
                // The palette is read a second time here instead of reusing the color from the
                // step above.
                if (addDrawableColors){
                    colorPalettes.getButtonsColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(it1,color)
                        }
                    }
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    view?.setTextColor(color)

                }
                if (addDrawableColors){
                    colorPalettes.getMainColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(it1,color)
                        }
                    }
                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    view?.setTextColor(color)
                }
                if (addDrawableColors){
                    colorPalettes.getHyperLinkColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(
                                it1,color)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the button background with a square GradientDrawable filled with defaultColor and
     * outlined in the palette color, and gives the text the same color. With the default
     * "#00FFFFFF" the fill has zero alpha, so only the 5-pixel stroke shows. Color.parseColor
     * throws IllegalArgumentException for a malformed defaultColor, and it does so before the key
     * is checked.
     */
    fun handleOutlineButton(button: Button?, type: String, defaultColor: String = "#00FFFFFF"){
        val border = GradientDrawable()
        border.cornerRadius = 0F
        border.setColor(Color.parseColor(defaultColor))
        when (type) {
            "buttonsColor" -> {
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    border.setStroke(5, color)
                    // If the palette color is null, the border is built but never attached, so the
                    // old background stays.
                    button?.background = border
                    button?.setTextColor(color)
                }

            }

            "mainColor" -> {
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    border.setStroke(5, color)
                    button?.background = border
                    button?.setTextColor(color)
                }

            }

            "hyperLinkColor" -> {
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    border.setStroke(5, color)
                    // With a null button the palette is still read, but nothing on screen changes.
                    button?.background = border
                    button?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Changes only the color of links, through setLinkTextColor. The ordinary text color is left
     * as it is.
     */
    fun handleTextViewLinkColor(view: TextView?,type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    view?.setLinkTextColor(color)
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    view?.setLinkTextColor(color)

                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    view?.setLinkTextColor(color)
                }
            }
        }
    }
    /**
     * Works like handleTextViewColor without the text color: only the compound drawables are
     * tinted. With addDrawableColors false, the call does nothing for any key.
     */
    fun handleIconInTextViewColor(view: TextView?,addDrawableColors:Boolean, type:String){

        when(type){
            "buttonsColor"->{
                if (addDrawableColors){
                    colorPalettes.getButtonsColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(it1,color)
                        }
                    }
                }
            }
            "mainColor"->{
                if (addDrawableColors){
                    colorPalettes.getMainColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(it1,color)
                        }
                    }
                }
            }
            "hyperLinkColor"->{
                if (addDrawableColors){
                    colorPalettes.getHyperLinkColor()?.let {
                        val color = it.toInt()
                        view?.let { it1 ->
                            colorPalettes.setTextViewDrawableColor(
                                it1,color)
                        }
                    }
                }
            }
        }
    }
    /**
     * Tints the icon through imageTintList with a two-entry ColorStateList: one for pressed and
     * one for every other state. Both entries carry the same color, so pressing the button does
     * not change the tint.
     */
    fun handleImageButton(button: ImageButton,type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    val color = it.toInt()
                    val colorArray = intArrayOf(color,color)

                    // The empty state array matches any state, so it must stay last, because
                    // ColorStateList uses the first entry that matches.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(),
                    )
                    val colorStateList = ColorStateList(states,colorArray)
                    button.imageTintList = colorStateList
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    val color = it.toInt()
                    val colorArray = intArrayOf(color,color)

                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(),
                    )
                    val colorStateList = ColorStateList(states,colorArray)
                    button.imageTintList = colorStateList

                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    val color = it.toInt()
                    val colorArray = intArrayOf(color,color)

                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(),
                    )
                    val colorStateList = ColorStateList(states,colorArray)
                    button.imageTintList = colorStateList
                }
            }
        }
    }
    /**
     * setColorFilter(int) uses SRC_ATOP, so the image keeps its alpha shape while its opaque
     * pixels take the palette color.
     */
    fun handleImageColor(imageView: ImageView,type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    imageView.setColorFilter(it.toInt())
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    imageView.setColorFilter(it.toInt())
                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    imageView.setColorFilter(it.toInt())
                }
            }
        }
    }
   /**
    * Takes no key. Checked items get the main color and unchecked ones get R.color.colorGray. A
    * null context skips everything.
    */
   fun handleMenuColor(bottomNavigationMenuView: BottomNavigationView){


       context?.let {
           val gray =  ContextCompat.getColor(it, R.color.colorGray)
           // Inside this block, it is the palette value, and it shadows the context from the outer
           // let.
           colorPalettes.getMainColor()?.let {
               setMenuColor(bottomNavigationMenuView, it.toInt(),gray)
           }
       }

    }
    /**
     * Sets the FAB background tint to a single-color ColorStateList, so every state shows the same
     * color.
     */
    fun handleFabColor(fab: FloatingActionButton, type:String){
        when(type){
            "buttonsColor"->{
                colorPalettes.getButtonsColor()?.let {
                    fab.backgroundTintList = ColorStateList.valueOf(it.toInt())
                }
            }
            "mainColor"->{
                colorPalettes.getMainColor()?.let {
                    fab.backgroundTintList = ColorStateList.valueOf(it.toInt())
                }
            }
            "hyperLinkColor"->{
                colorPalettes.getHyperLinkColor()?.let {
                    fab.backgroundTintList = ColorStateList.valueOf(it.toInt())
                }
            }
        }
    }
    /**
     * Works like handleMenuColor but is keyed by type and uses R.color.gray for the unchecked
     * track. A null context leaves the switch unchanged.
     */
    fun handleSwitchColor(switchCompat: SwitchCompat, type:String){
        when(type){
            "buttonsColor"->{
                context?.let {
                    val gray =  ContextCompat.getColor(it, R.color.gray)
                    colorPalettes.getButtonsColor()?.let {
                        setSwitchColor(switchCompat, it.toInt(),gray)
                    }
                }
            }
            "mainColor"->{
                context?.let {
                    val gray =  ContextCompat.getColor(it, R.color.gray)
                    colorPalettes.getMainColor()?.let {
                        setSwitchColor(switchCompat, it.toInt(),gray)
                    }
                }
            }
            "hyperLinkColor"->{
                context?.let {
                    val gray =  ContextCompat.getColor(it, R.color.gray)
                    colorPalettes.getHyperLinkColor()?.let {
                        setSwitchColor(switchCompat, it.toInt(),gray)
                    }
                }
            }
        }
    }

    /**
     * The checked entry comes first because the empty state set matches everything. Icons and
     * labels share one list.
     */
    private fun setMenuColor(view: BottomNavigationView, checkedColor: Int, uncheckedColor: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(checkedColor, uncheckedColor)
        val list = ColorStateList(states, colors)
        view.itemIconTintList = list
        view.itemTextColor = list
    }

    /**
     * Only the track is tinted; the thumb keeps its own colors.
     */
    private fun setSwitchColor(view: SwitchCompat, checkedColor: Int, uncheckedColor: Int) {
        val trackDrawable = view.trackDrawable
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(checkedColor, uncheckedColor)
        val colorStateList = ColorStateList(states, colors)
        DrawableCompat.setTintList(trackDrawable, colorStateList)
    }

}
