/*
 * Callback that hands a chosen date back to its caller as a String.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin;

public interface DatePickerCallBack {
    void onDateSelected(String date);
}
