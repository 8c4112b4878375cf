/*
 * show reads the notice's data from the given Intent; hide takes down whatever show put up.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;

/**
 * A notice shown over the conversation (the time to respond, off hours).
 */
public interface IInlineMessage {

    void show(Context context, Intent intent);

    void hide();
}
