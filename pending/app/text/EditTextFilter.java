package app.text;

import android.text.InputFilter;
import android.text.Spanned;

import com.rentatro.inc.lifeatwork.common.utils.EditTextUtils;

public final class EditTextFilter implements InputFilter {
    public final int bindId;

    public EditTextFilter(int bindId) {
        this.bindId = bindId;
    }
    
    /**
     * Delegates filtering to EditTextUtils, chosen by bindId.
     * 
     * @param source New input to the EditText
     * @param start Start index of new input in source
     * @param end End index of new input in source
     * @param dest Current content of the EditText
     * @param dstart Start index of current content that will be replaced
     * @param dend End index of current content that will be replaced
     * @return CharSequence containing the filtered input
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only 0 applies the plain emoji filter; every other id also enforces the max length
        // variant.
        switch (bindId) {
            case 0:
                return EditTextUtils.filterEmoji(source, start, end, dest, dstart, dend);
        }

        // Returns whatever EditTextUtils returns; under InputFilter rules a null result keeps the
        // input as typed.
        return EditTextUtils.filterEmojiWithMaxLength(source, start, end, dest, dstart, dend);
    }
}
