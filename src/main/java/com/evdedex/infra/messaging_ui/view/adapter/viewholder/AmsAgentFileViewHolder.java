/*
 * Binds an agent's file message. The image view shows the local file once there is one, otherwise
 * the preview, and falls back to a broken-image icon. The downloadable-file processor then sets
 * the status icon and progress bar from the file's load status. An empty caption hides its text
 * bubble. recycle clears the image and its listener so that a reused holder shows nothing stale.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.io.File;

/**
 * An agent's file: its preview (the full image once downloaded), its caption and how far its
 * download got; a tap opens it.
 */
public class AmsAgentFileViewHolder extends AmsAgentViewHolder {

    private final ImageView mMessageImageView;
    private final AmsDownloadableFileViewProcessor mDownloadableFileViewProcessor;

    public AmsAgentFileViewHolder(View itemView) {
        super(itemView);
        mMessageImageView = itemView.findViewById(R.id.lpui_message_image);
        // While the URL is being requested or the download runs, the status icon is hidden and the
        // progress bar shows in its place. INVISIBLE keeps the icon's space in the layout.
        mDownloadableFileViewProcessor = new AmsDownloadableFileViewProcessor(itemView, MessagingChatMessage.MessageType.AGENT) {
            @Override
            public void onRequestingUrlAction() {
                mFileStatusView.setVisibility(View.INVISIBLE);
                startProgressBar();
            }
        };
    }

    public void setFile(FileMessage file) {
        // With no local file yet the preview is shown, and with neither the broken icon is shown.
        // Either value is loaded as a file path, not as a URL.
        String image = !TextUtils.isEmpty(file.getLocalUrl()) ? file.getLocalUrl() : file.getPreview();
        if (TextUtils.isEmpty(image)) {
            mMessageImageView.setImageResource(R.drawable.lp_messaging_ui_icon_image_broken);
        } else {
            PicassoUtils.get(getContext()).load(new File(image)).error(R.drawable.lp_messaging_ui_icon_image_broken).into(mMessageImageView);
        }
        // The status is reapplied on every bind, so a reused holder never keeps the previous
        // file's icon or progress.
        mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(file.getLoadStatus());
    }

    @Override
    public void setMessageText(String messageText, boolean allowLinkIfContainLinks) {
        super.setMessageText(messageText, allowLinkIfContainLinks);
        mMessageTextView.setVisibility(TextUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
    }

    public void setImageClickListener(View.OnClickListener listener) {
        mMessageImageView.setOnClickListener(listener);
    }

    @Override
    public void recycle() {
        super.recycle();
        mMessageImageView.setOnClickListener(null);
        mMessageImageView.setImageDrawable(null);
    }

    @Override
    public void updateContentDescription() {
        super.updateContentDescription();
        mMessageImageView.setContentDescription(getContext().getString(R.string.lp_accessibility_photo));
    }
}
