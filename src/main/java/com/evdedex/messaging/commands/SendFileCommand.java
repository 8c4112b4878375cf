package com.evdedex.messaging.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.infra.Command;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.FileUtils;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileSharingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The consumer sends a photo or document picked on the device: it is copied into the SDK's files
 * (a photo with a small preview), stored and shown as the consumer's message at once, then uploaded
 * and sent like a text (a new conversation is requested when none is open).
 */
public class SendFileCommand implements Command {

    private static final String TAG = "SendFileCommand";
    private static final int PREVIEW_SIZE = 200;

    private final Messaging controller;
    private final String targetId;
    private final String brandId;
    private final Uri uri;

    public SendFileCommand(Messaging controller, String targetId, String brandId, Uri uri) {
        this.controller = controller;
        this.targetId = targetId;
        this.brandId = brandId;
        this.uri = uri;
    }

    @Override
    public void execute() {
        DataBaseExecutor.execute(this::send);
    }

    private void send() {
        Context context = controller.getApplicationContext();
        FileSharingType.CommonFileType kind = FileSharingUtils.getFileSharingTypeFromUri(uri.toString(), context).getCommonFileType();
        if (kind != FileSharingType.CommonFileType.IMAGE && kind != FileSharingType.CommonFileType.DOCUMENT) {
            LPLog.INSTANCE.w(TAG, "Not a photo or document that can be shared: " + uri);
            return;
        }
        boolean image = kind == FileSharingType.CommonFileType.IMAGE;
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        String eventId = UniqueID.createUniqueMessageEventId();
        File local = FileUtils.getFilePath(context, image ? "/images" : "/documents", eventId + "." + extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(local)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            LPLog.INSTANCE.w(TAG, "Failed to read " + uri, e);
            return;
        }
        String preview = image ? ImageUtils.saveBase64ToDisk(context, preview(local), eventId + "-preview") : null;

        Dialog dialog = controller.getOpenDialog(targetId);
        boolean open = dialog != null;
        boolean socketReady = controller.mConnectionController.isSocketReady(brandId);
        MessagingChatMessage message = new MessagingChatMessage(controller.getOriginatorId(brandId), "", System.currentTimeMillis(),
                open ? dialog.getDialogId() : AmsDialogs.TEMP_DIALOG_ID, eventId,
                image ? MessagingChatMessage.MessageType.CONSUMER_IMAGE : MessagingChatMessage.MessageType.CONSUMER_DOCUMENT,
                open || socketReady ? MessagingChatMessage.MessageState.PENDING : MessagingChatMessage.MessageState.QUEUED, -1,
                ContentType.hosted_file.getText(), DBEncryptionService.getAppEncryptionVersion());
        long rowId = controller.amsMessages.addMessage(message, false).executeSynchronously();
        message.setLocalId(rowId);
        FileMessage file = new FileMessage(preview, extension, local.getPath(), null, rowId);
        file = new FileMessage(file, controller.amsFiles.addFile(rowId, file).executeSynchronously());
        controller.amsMessages.updateFileMessageByRowId(rowId, file.getFileRowId()).executeSynchronously();
        if (socketReady) {
            controller.fileSharingManager.uploadFile(brandId, targetId, message, file);
            if (!open) {
                controller.requestNewConversation(targetId, brandId);
            } else if (!AmsDialogs.TEMP_DIALOG_ID.equals(dialog.getDialogId())) {
                controller.sendMessageRequest(targetId, brandId, dialog, message, null);
            }
        }
    }

    /**
     * A small JPEG of the photo, Base64, or null when it can't be read as an image.
     */
    private static String preview(File photo) {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) PREVIEW_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
