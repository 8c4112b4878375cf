/*
 * Callback contract that reports a keypad click as one int argument.
 */
package com.rentatro.inc.lifeatwork.common.utils;

public interface IKeypad {
    void onClick(int i);
}
