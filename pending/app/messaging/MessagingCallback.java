/*
 * Packs a target and three arguments into one object that can act as either a Retrofit response
 * body converter or a database query callback. As a converter it ignores kind and delegates to
 * RetrofitHelper.NullOnEmptyConverterFactory.convertOrNull. As a callback it uses kind to choose
 * between a conversation fragment handler and a conversation change handler.
 */
package app.messaging;

import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.RetrofitHelper;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MessagingCallback implements Converter, DataBaseCommand.QueryCallback {
    // Selects which handler the result is forwarded to.
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public MessagingCallback(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object value) throws IOException {
        // The four captured slots must be a Retrofit, the factory, the target Type and the
        // annotation array, in that order. The response body itself arrives as value. An
        // IOException from the delegate passes up to the caller unchanged.
        return RetrofitHelper.NullOnEmptyConverterFactory.convertOrNull((Retrofit) this.target,
                (RetrofitHelper.NullOnEmptyConverterFactory) this.firstArg, (Type) this.secondArg,
                (Annotation[]) this.thirdArg, (ResponseBody) value);
    }

    @Override // com.evdedex.infra.database.DataBaseCommand$QueryCallback
    public final void onResult(Object value) {
        int kind = this.kind;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        // Kind 1 expects an ArrayList result, passed after a String, a Messaging and a String.
        // Every other code, including 0, expects a Dialog result, passed after a Dialog, a String
        // and a ConversationData.
        switch (kind) {
            case 1:
                ConversationFragment.i((ConversationFragment) target, (String) firstArg, (Messaging) secondArg, (String) thirdArg, (ArrayList) value);
                return;
            default:
                ExConversationChangeNotificationResponseHandler.h((ExConversationChangeNotificationResponseHandler) target, (Dialog) firstArg, (String) secondArg, (ConversationData) thirdArg, (Dialog) value);
                return;
        }
    }
}
