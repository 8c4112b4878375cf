/*
 * Maps a file's load status to the row's status icon and progress bar. Downloads get a fuller
 * mapping and uploads a simpler one. Subclasses decide through onRequestingUrlAction what an
 * ongoing download looks like. applyChanges takes the file row id from an update's extras and
 * keeps the previous id, initially -1, when the key is absent. A layout may lack the progress bar,
 * so every use of it is null-checked.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Shows how far the file of a message got (not loaded, loading, loaded, failed) and keeps the file's
 * row id given in the row's extras.
 */
public abstract class AmsDownloadableFileViewProcessor {

    protected final ImageView mFileStatusView;
    private final ProgressBar mProgressBar;
    public String mFileTpe;
    public String mPreviewImage;
    public String mFullFile;
    public long mFileRowId = -1;

    public AmsDownloadableFileViewProcessor(View itemView, MessagingChatMessage.MessageType messageType) {
        mFileStatusView = itemView.findViewById(R.id.lpui_message_status_image);
        mProgressBar = itemView.findViewById(R.id.lpui_message_progress_bar);
    }

    /**
     * The transfer is done: the status icon hides.
     */
    public void onCompletedAction() {
        stopAnimation();
        mFileStatusView.setVisibility(View.INVISIBLE);
    }

    /**
     * The transfer has not started: a download arrow.
     */
    public void onNotStartedAction() {
        stopAnimation();
        mFileStatusView.setVisibility(View.VISIBLE);
        mFileStatusView.setImageResource(R.drawable.lpmessaging_ui_image_download);
    }

    public abstract void onRequestingUrlAction();

    public void applyChanges(Bundle extras) {
        mFileRowId = extras.getLong("EXTRA_FILE_ROW_ID", mFileRowId);
    }

    public void applyLoadStatusForDownloadFlow(FilesTable.LoadStatus loadStatus) {
        // IN_PROGRESS and REQUESTING_URL run the subclass hook, and FAILED and PREVIEW_ERROR show
        // the broken icon without progress. Any status not listed shows the download arrow.
        switch (loadStatus) {
            case COMPLETED:
                onCompletedAction();
                break;
            case REQUESTING_URL:
            case IN_PROGRESS:
                onRequestingUrlAction();
                break;
            case FAILED:
            case PREVIEW_ERROR:
                stopAnimation();
                mFileStatusView.setVisibility(View.VISIBLE);
                mFileStatusView.setImageResource(R.drawable.lp_messaging_ui_icon_image_broken);
                break;
            default:
                onNotStartedAction();
                break;
        }
    }

    public void applyLoadStatusForUploadFlow(FilesTable.LoadStatus loadStatus) {
        // For uploads the icon only changes by being hidden on completion. A failure only stops
        // the progress bar, and every other status shows it.
        if (loadStatus == FilesTable.LoadStatus.COMPLETED) {
            onCompletedAction();
        } else if (loadStatus == FilesTable.LoadStatus.FAILED) {
            stopAnimation();
        } else {
            startProgressBar();
        }
    }

    public void startProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void stopAnimation() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
