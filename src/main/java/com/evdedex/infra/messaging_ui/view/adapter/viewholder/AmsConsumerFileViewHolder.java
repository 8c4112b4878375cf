/*
 * Renders a chat bubble for a file or image the consumer sent. An
 * AmsDownloadableFileViewProcessor, overridden here, tracks load state and drives a status icon
 * and progress indicator. Each payload update goes through applyChanges into the processor, and
 * its file type, preview path and full-file path then decide what the image view shows.
 * setIsDocumentType fills mIsDocumentType and mDocumentImageResourceId, and both image loaders
 * read them. Document types get a fixed thumbnail drawable. Other files are loaded from local
 * paths with Picasso and fall back to a broken-image icon.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileSharingUtils;

import java.io.File;

public class AmsConsumerFileViewHolder extends AmsConsumerViewHolder {
    private static final String TAG = "AmsConsumerFileViewHolder";

    protected AmsDownloadableFileViewProcessor mDownloadableFileViewProcessor;
    private RelativeLayout mConsumerViewHolder;
    private ImageView mMessageImageView;

    protected MessagingChatMessage.MessageType mMessageType;

    protected ImageView mFileStatusView;

    /**
     * Holds the thumbnail drawable for a document type and is 0 until a document type is first
     * seen. It is not reset for non-document types, so it is only used while mIsDocumentType is
     * true.
     */
    private int mDocumentImageResourceId;

    private boolean mIsDocumentType;

    public AmsConsumerFileViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);

        mMessageImageView = itemView.findViewById(R.id.lpui_message_image);
        mFileStatusView = itemView.findViewById(R.id.lpui_message_status_image);
        mConsumerViewHolder = itemView.findViewById(R.id.lpui_consumer_view_holder);

        mMessageType = messageType;
        // The three overridden callbacks map load states to the status icon: completed hides it,
        // not started shows the download icon, and requesting a URL shows it with a progress bar.
        mDownloadableFileViewProcessor = new AmsDownloadableFileViewProcessor(itemView,messageType) {
            @Override
            public void onCompletedAction() {
                // Stops any progress animation from the requesting state before the icon is
                // hidden.
                mDownloadableFileViewProcessor.stopAnimation();
                mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNotStartedAction() {
                mDownloadableFileViewProcessor.stopAnimation();
                    mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.VISIBLE);
                    mDownloadableFileViewProcessor.mFileStatusView.setImageResource(R.drawable.lpmessaging_ui_image_download);
            }

            @Override
            public void onRequestingUrlAction() {
                mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.VISIBLE);
                mDownloadableFileViewProcessor.startProgressBar();
            }
        };
    }


    @Override
    public void applyChanges(Bundle payload, Message message) {
        super.applyChanges(payload, message);
        // The processor takes the payload first, so the type and path fields read below reflect
        // this update.
        mDownloadableFileViewProcessor.applyChanges(payload);
        
            LPLog.INSTANCE.d(TAG, "File type: " + mDownloadableFileViewProcessor.mFileTpe);
            // If the type is empty, mIsDocumentType keeps whatever an earlier bind set.
            if (!TextUtils.isEmpty(mDownloadableFileViewProcessor.mFileTpe)) {
                setIsDocumentType(mDownloadableFileViewProcessor.mFileTpe);
            }
            // The preview is preferred and is loaded with a placeholder. The full file is the
            // fallback and is loaded without one.
            if (!TextUtils.isEmpty(mDownloadableFileViewProcessor.mPreviewImage)) {
                setMessageImage(Uri.parse(mDownloadableFileViewProcessor.mPreviewImage));
            } else if (!TextUtils.isEmpty(mDownloadableFileViewProcessor.mFullFile)) {
                // Show the full image if there's no preview (corner case)
                setMessageImageNoPlaceholder(Uri.parse(mDownloadableFileViewProcessor.mFullFile));
            }
        
    }

    public AmsDownloadableFileViewProcessor getAmsDownloadableFileViewProcessor() {
        return mDownloadableFileViewProcessor;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears both listeners and the drawable so a reused holder does not fire old callbacks or
        // briefly show the previous image.
        setImageClickListener(null);
        setImageLongClickListener(null);
        mMessageImageView.setImageDrawable(null);
    }

    @Override
    public int resend(Message message, MessagingChatMessage.MessageType messageType) {
        // Passes the processor's file row id so the resend is linked to the stored file record.
        // The controller's int result is returned unchanged.
        return MessagingFactory.getInstance().getController().
                resendMessage(message.getEventId(),message.getDialogId(),mDownloadableFileViewProcessor.mFileRowId,messageType);
    }

    /**
     * Picks the flow from the inputs. With fileType "PDF" and an empty fullFile, the document flag
     * is set, the thumbnail is shown and the download-flow status is applied. With a non-document
     * type, an empty fullFile and a preview "a.jpg", the preview loads and the upload-flow status
     * is applied. With both paths empty and a non-document type, the message shows PREVIEW_ERROR
     * and the broken icon.
     */
    public void setMessageImage(String previewFile, String fullFile, FilesTable.LoadStatus loadStatus, String fileType) {
        setIsDocumentType(fileType);
        if(!TextUtils.isEmpty(fullFile) || mIsDocumentType) {
            // A null Uri reaches setMessageImage only for documents, and the thumbnail branch
            // there never reads the Uri.
            setMessageImage(TextUtils.isEmpty(fullFile)? null : Uri.parse(fullFile));
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(loadStatus);
        }
        else if(!TextUtils.isEmpty(previewFile)) {
            setMessageImage(Uri.parse(previewFile));
            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow(loadStatus);
        }else{
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(FilesTable.LoadStatus.PREVIEW_ERROR);
            mMessageImageView.setImageResource(R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }

    private void setIsDocumentType(String fileType) {
        // The extension is matched in lowercase, so "PDF" and "pdf" map to the same type.
        FileSharingType type = FileSharingType.getFileTypeFromExtension(fileType.toLowerCase());
        if(FileSharingUtils.isDocumentType(type)) {
            mIsDocumentType = true;
            switch (type) {
                case PDF: mDocumentImageResourceId = R.drawable.lp_pdf_thumbnail;
                    break;

                case DOCX: mDocumentImageResourceId = R.drawable.lp_docx_thumbnail;
                    break;

                case XLSX: mDocumentImageResourceId = R.drawable.lp_xlsx_thumbnail;
                    break;

                case PPTX: mDocumentImageResourceId = R.drawable.lp_pptx_thumbnail;
                    break;

                // Document types other than the four listed above get the broken-image icon as
                // their thumbnail.
                default: mDocumentImageResourceId = R.drawable.lp_messaging_ui_icon_image_broken;
                    break;
            }
        }
        else {
            // Only the flag is cleared here. The old resource id stays but is ignored.
            mIsDocumentType = false;
        }
    }

    private void setMessageImage(Uri file) {
        try {
            Resources resources = mFileStatusView.getContext().getResources();
            Resources.Theme theme = mFileStatusView.getContext().getTheme();
            // The vector placeholder is built with the view's theme so it can be passed to
            // Picasso's placeholder().
            VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, R.drawable.lpmessaging_ui_image_light_large, theme);
            if(mIsDocumentType && mDocumentImageResourceId != 0) {
                mMessageImageView.setImageResource(mDocumentImageResourceId);
            }
            else {
                // The Uri's path is loaded as a local File. fit() with centerCrop() scales the
                // image to the image view's measured size, cropping any overflow.
                PicassoUtils.get(itemView.getContext()).load(new File(file.getPath()))
                        .error(R.drawable.lp_messaging_ui_icon_image_broken).placeholder(drawable).centerCrop()
                        .fit().into(mMessageImageView);
            }
        } catch (Exception e) {
            // Any failure, such as a null Uri for a non-document type, is logged here so the bind
            // does not throw.
            LPLog.INSTANCE.e(TAG,ErrorCode.ERR_00000112,"Failed to set message image: ", e);
        }
    }

    /**
     * Chooses between the thumbnail and a Picasso load the same way setMessageImage does, but with
     * no placeholder and no exception handling.
     */
    private void setMessageImageNoPlaceholder(Uri file) {
        if(mIsDocumentType && mDocumentImageResourceId != 0) {
            mMessageImageView.setImageResource(mDocumentImageResourceId);
        }
        else {
            LPLog.INSTANCE.d(TAG,"At setMessageImageNoPlaceholder: " + mIsDocumentType + " " + mDocumentImageResourceId);
            PicassoUtils.get(itemView.getContext()).load(new File(file.getPath())).
                    error(R.drawable.lp_messaging_ui_icon_image_broken).
                    noPlaceholder().centerCrop().fit().into(mMessageImageView);
        }
    }

    /**
     * Sets the listener on the image and on its container, so tapping either one has the same
     * effect. Passing null clears both, which recycle relies on.
     */
    public void setImageClickListener(View.OnClickListener imageClickListener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnClickListener(imageClickListener);
        }
        if (mConsumerViewHolder != null) {
            mConsumerViewHolder.setOnClickListener(imageClickListener);
        }
    }
    public void setImageLongClickListener(View.OnLongClickListener imageLongClickListener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnLongClickListener(imageLongClickListener);
        }
        if (mConsumerViewHolder != null) {
            mConsumerViewHolder.setOnLongClickListener(imageLongClickListener);
        }
    }

    @Override
    public void setMessageText(String messageText, boolean mapEmojiCodesToEmoji) {
        super.setMessageText(messageText, mapEmojiCodesToEmoji);
        // An empty caption hides the text view so the bubble does not show a blank line under the
        // image.
        if (TextUtils.isEmpty(messageText)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        if (context != null) {
            String you = context.getResources().getString(R.string.lp_accessibility_you);
            // CONSUMER_DOCUMENT is announced as a file, and every other type as a photo.
            String labelType = mMessageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT ?
                    context.getResources().getString(R.string.lp_accessibility_file) :
                    context.getResources().getString(R.string.lp_accessibility_photo);
            String resend = context.getResources().getString(R.string.lp_accessibility_resend) + " " + labelType;
            String status = getStatusText();
            // Builds the text as you + ", " + label + ": " + caption + ", " + timestamp + " " +
            // status.
            String contentDescription = you + ", " + labelType + ": " + mMessageTextView
                    .getText().toString() + ", " + mTimestampAccessibilityString + " " + status;

            setContentDescription(contentDescription);
            mMessageImageView.setContentDescription(labelType);
            // The error view, which triggers a resend, is announced as the resend string followed
            // by the file or photo label.
            mMessageErrorView.setContentDescription(resend);

        }
    }
}
