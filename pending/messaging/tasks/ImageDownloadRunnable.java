/*
 * Runnable that passes the ImageDownload and TaskCompletionSource given at construction to
 * ImageDownload.a when run.
 */
package messaging.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class ImageDownloadRunnable implements java.lang.Runnable {
    /**
     * Stored as Object and cast back in run, so a value that is not an ImageDownload fails there
     * and not in the constructor.
     */
    public final Object download;
    public final Object source;

    public ImageDownloadRunnable(Object download, TaskCompletionSource source) {
        this.download = download;
        this.source = source;
    }

    @Override
    public final void run() {
        ImageDownload.a((ImageDownload) download, (TaskCompletionSource) source);
    }
}
