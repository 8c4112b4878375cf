/*
 * Packs the arguments of one of three deferred calls into a Runnable so it can run later. Each
 * constructor fixes kind by its overload and stores its arguments in the shared first, second,
 * third and number slots. run reads kind to know how to cast those slots back.
 */
package home.ui;

import com.rentatro.inc.lifeatwork.modules.home.JavaScriptInterface;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.evdedex.messaging.model.AmsMessages;

import java.io.File;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final int number;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 stores the string, file, interface and int in the order the base64 file write expects
     * them back.
     */
    public DeferredTask(String str, File file, JavaScriptInterface javaScriptInterface, int i) {
        kind = 0;
        this.first = str;
        this.second = file;
        this.third = javaScriptInterface;
        this.number = i;
    }

    /**
     * Kind 1 keeps the Runnable in third and the int in number, matching the Uploader.a argument
     * order.
     */
    public DeferredTask(Uploader uploader, TransportContext transportContext, int i, Runnable runnable) {
        kind = 1;
        this.first = uploader;
        this.second = transportContext;
        this.number = i;
        this.third = runnable;
    }

    /**
     * The slots are filled out of argument order here: the AmsMessages object goes in second and
     * the string in first, which is the layout the default branch of run reads.
     */
    public DeferredTask(AmsMessages amsMessages, AmsMessages.MessagesSortedBy messagesSortedBy, String str, int i) {
        kind = 2;
        this.second = amsMessages;
        this.third = messagesSortedBy;
        this.first = str;
        this.number = i;
    }

    @Override
    public final void run() {
        int i = kind;
        Object first = this.first;
        int i2 = number;
        Object third = this.third;
        Object second = this.second;
        switch (i) {
            case 0:
                JavaScriptInterface.writeBase64ToFile((String) first, (File) second, (JavaScriptInterface) third, i2);
                return;
            case 1:
                Uploader.a((Uploader) first, (TransportContext) second, i2, (Runnable) third);
                return;
            // Kind 2, set only by the AmsMessages constructor, ends up here.
            default:
                AmsMessages.f((AmsMessages) second, (AmsMessages.MessagesSortedBy) third, (String) first, i2);
                return;
        }
    }
}
