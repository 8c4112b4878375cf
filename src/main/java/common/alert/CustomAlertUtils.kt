package common.alert

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CardProperties
import com.rentatro.inc.lifeatwork.common.alert.DividerProperties
import com.rentatro.inc.lifeatwork.common.alert.TextViewProperties
import com.rentatro.inc.lifeatwork.common.utils.FontUtils

/**
 * Each helper returns a fresh builder, except the card helper, which returns a built object;
 * callers may still adjust the builders before building.
 */
object CustomAlertUtils {

    /**
     * method to get card property. Card is main wrapper of dialog and it will wrap title,
     * description, and two buttons
     * @method getCardProperties
     * @param context
     * @return CardProperties
     */
    fun getCardProperties(context: Context): CardProperties {
        val builder = CardProperties.Builder()
        builder.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white))
        // getDimension returns pixels already scaled for the device density, so the radius follows
        // the same scaled unit as the dialog text sizes.
        builder.setCardCornerRadius(context.resources.getDimension(R.dimen._10sp))
        return builder.build()
    }

    /**
     * method to get text property for alert message field.
     * @method getDialogMessage
     * @param context
     * @param some_message
     * @param boldFont
     * @return TextViewProperties.Builder
     */
    fun getDialogMessage(context: Context, some_message: String, boldFont: Boolean): TextViewProperties.Builder {
        val textViewProperties = TextViewProperties.Builder()
        textViewProperties.setText(some_message)
        textViewProperties.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        textViewProperties.setLayoutGravity(Gravity.CENTER)
        textViewProperties.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        if (boldFont) textViewProperties.setFontStyle(FontUtils.getCustomizeBoldFont(context))
        else textViewProperties.setFontStyle(FontUtils.getCustomizeRegularFont(context))
        // The size is passed as a pixel float from getDimension, not as an sp number; whatever
        // applies it must treat it as pixels or the text is scaled twice.
        textViewProperties.setTextSize(context.resources.getDimension(R.dimen._12sp))
        return textViewProperties
    }

    /**
     * method to set title properties
     * @method getDialogTitle
     * @param context
     * @param some_message
     * @param boldFont
     * @return TextViewProperties.Builder
     */
    fun getDialogTitle(context: Context, some_message: String, boldFont: Boolean): TextViewProperties.Builder {
        val textViewProperties = TextViewProperties.Builder()
        // The title goes through setTitle while the message goes through setText, so each builder
        // fills a different field of the same properties type.
        textViewProperties.setTitle(some_message)
        textViewProperties.setTextColor(ContextCompat.getColor(context,R.color.colorBlack))
        textViewProperties.setLayoutGravity(Gravity.CENTER)
        textViewProperties.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        // Only the title gets padding; the message and button builders set none, so spacing under
        // the title comes from here.
        textViewProperties.setPadding(context.resources.getDimension(R.dimen._10sp))
        if (boldFont) textViewProperties.setFontStyle(FontUtils.getCustomizeBoldFont(context))
        else textViewProperties.setFontStyle(FontUtils.getCustomizeSemiBoldFont(context))
        textViewProperties.setTextSize(context.resources.getDimension(R.dimen._14sp))
        return textViewProperties
    }

    /**
     * method to get horizontal divider property
     * @method getHDividerProperties
     * @param context
     * @return DividerProperties.Builder
     */
    fun getHDividerProperties(context: Context): DividerProperties.Builder {
        val hDivider = DividerProperties.Builder()
        hDivider.setColor(ContextCompat.getColor(context, R.color.gray))
        return hDivider
    }

    /**
     * method to get left button text property
     * @method getLeftButtonTextProperties
     * @param context
     * @param text
     * @return TextViewProperties.Builder
     */
    fun getLeftButtonTextProperties(context: Context, text: String): TextViewProperties.Builder {
        // These are default params. Don't change anything

        val textViewProperties = TextViewProperties.Builder()
        textViewProperties.setText(text)
        textViewProperties.setTextColor(ContextCompat.getColor(context,R.color.button_text_color))
        // Gravity.BOTTOM has the value 80, so 4 is not a bottom placement; the left and right
        // button helpers pass the same raw value, and changing one alone makes the two buttons sit
        // differently.
        textViewProperties.setLayoutGravity(4)
        textViewProperties.setFontStyle(FontUtils.getCustomizeRegularFont(context))
        textViewProperties.setTextSize(context.resources.getDimension(R.dimen._13sp))

        return textViewProperties
    }

    /**
     * method to get right button text property
     * @method getRightButtonTextProperties
     * @param context
     * @param text
     * @return TextViewProperties.Builder
     */
    fun getRightButtonTextProperties(context: Context, text: String): TextViewProperties.Builder {
        // These are default params. Don't change anything

        val textViewProperties = TextViewProperties.Builder()
        textViewProperties.setText(text)
        textViewProperties.setTextColor(ContextCompat.getColor(context, R.color.button_text_color))
        // Kept equal to the left button's gravity, colour, font and size so both buttons render
        // alike; edit both helpers together.
        textViewProperties.setLayoutGravity(4)
        textViewProperties.setFontStyle(FontUtils.getCustomizeRegularFont(context))
        textViewProperties.setTextSize(context.resources.getDimension(R.dimen._13sp))

        return textViewProperties
    }

    /**
     * method to get vertical divider property
     * @method getVDividerProperties
     * @param context
     * @return DividerProperties.Builder
     */
    fun getVDividerProperties(context: Context): DividerProperties.Builder {
        val vDivider = DividerProperties.Builder()
        vDivider.setColor(ContextCompat.getColor(context, R.color.gray))
        return vDivider
    }
}
