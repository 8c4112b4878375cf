/*
 * Callback contract for a header's two icon clicks: back and chat.
 */
package com.rentatro.inc.lifeatwork.common.view;

public interface IHeaderIconsClick {
    void onClickBack();
    void onClickChat();
}
