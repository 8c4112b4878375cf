/*
 * Moves message files between the device and the server in two hops. A URL is asked for over the
 * socket, and then the bytes go by HTTP through transfer. The uploads map is shared with
 * Messaging.sendMessageRequest: an entry means an upload is running, and its flag says whether the
 * message should go out when the upload finishes. Work moves from socket callbacks to OkHttp
 * threads and then to the database executor, where the entry is removed and the message is sent,
 * or marked as an error on failure. Every step records the file's load status through setStatus,
 * which also refreshes the message row.
 */
package com.evdedex.messaging.background;

import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.FileUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.requests.FileUrlRequest;
import com.evdedex.messaging.utils.FileSharingUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Moves the files of messages between the device and the messaging server: the consumer's file is
 * uploaded (its URL asked for, the file put to it) before its message goes out; an agent's file is
 * downloaded when the consumer opens it. Each step shows in the file's load status.
 */
public class FileSharingManager {

    private static final String TAG = "FileSharingManager";

    private final Messaging controller;
    /** The messages whose file is being uploaded: whether each goes out once it is (it was asked to be sent). */
    private final Map<Long, Boolean> uploads = new ConcurrentHashMap<>();

    public FileSharingManager(Messaging controller) {
        this.controller = controller;
    }

    public boolean isUploading(long messageRowId) {
        return uploads.containsKey(messageRowId);
    }

    /**
     * The message of the file being uploaded goes out as soon as the file is on the server.
     */
    public void sendWhenUploaded(long messageRowId) {
        // replace only changes a key that is present, so a call after the upload has ended adds
        // nothing and sends nothing.
        uploads.replace(messageRowId, true);
    }

    /**
     * The row ids of the messages whose file is being uploaded, comma separated.
     */
    public String getInProgressUploadMessageRowIdsString() {
        // The order of the ids follows the concurrent map's iteration order, which is not fixed.
        // The result is an empty string when no upload is running.
        return TextUtils.join(",", uploads.keySet());
    }

    /**
     * Uploads the file of the consumer's message; once it is on the server, the message goes out in
     * the open dialog if it was asked to be sent meanwhile (else it waits for its conversation to open).
     */
    public void uploadFile(String brandId, String targetId, MessagingChatMessage message, FileMessage file) {
        long messageRowId = message.getLocalId();
        // The entry is added before the URL request, so isUploading is true at once; this is what
        // lets sendMessageRequest's second check register the send. A repeated call resets the
        // flag to false.
        uploads.put(messageRowId, false);
        setStatus(messageRowId, file, FilesTable.LoadStatus.REQUESTING_URL);
        FileUrlRequest request = FileUrlRequest.forUpload(controller.mAccountsController.getConnectionUrl(brandId), file.getFileType());
        request.addCallback(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                // The relative path is stored before the PUT, so it is recorded even if the
                // transfer then fails.
                controller.amsFiles.updateRelativePath(file.getFileRowId(), answer.optString("relativePath"));
                setStatus(messageRowId, file, FilesTable.LoadStatus.IN_PROGRESS);
                // The body is the file at the local path, sent as plain octet-stream whatever its
                // type.
                RequestBody content = RequestBody.create(new File(file.getLocalUrl()), MediaType.parse("application/octet-stream"));
                transfer(new Request.Builder().url(answer.optString("url")).put(content).build(), response -> {
                    setStatus(messageRowId, file, FilesTable.LoadStatus.COMPLETED);
                    // queued after the status is stored: until then the message counts as uploading
                    DataBaseExecutor.execute(() -> {
                        // remove returns the earlier flag, and only TRUE, set by sendWhenUploaded,
                        // sends the message. Null or false leaves it for a later send or resend.
                        if (Boolean.TRUE.equals(uploads.remove(messageRowId))) {
                            sendWhenOpen(targetId, brandId, message.getEventId());
                        }
                    });
                }, () -> uploadFailed(messageRowId, file));
            }

            @Override
            public void onError() {
                uploadFailed(messageRowId, file);
            }
        });
        SocketManager.getInstance().send(request);
    }

    private void sendWhenOpen(String targetId, String brandId, String eventId) {
        Dialog dialog = controller.amsDialogs.getActiveDialog();
        MessagingChatMessage message = controller.amsMessages.getMessageByEventId(eventId).executeSynchronously();
        // The message is sent only into the active dialog when it is open, is not the temporary
        // one and is the message's own dialog; in every other case nothing is sent.
        if (message != null && dialog != null && dialog.isOpen() && !AmsDialogs.TEMP_DIALOG_ID.equals(dialog.getDialogId())
                && dialog.getDialogId().equals(message.getDialogId())) {
            // This goes back into sendMessageRequest, which now finds no upload entry and a
            // COMPLETED status, so it sends the file message.
            controller.sendMessageRequest(targetId, brandId, dialog, message, null);
        }
    }

    private void uploadFailed(long messageRowId, FileMessage file) {
        DataBaseExecutor.execute(() -> {
            // The entry is removed, so a later resend starts a fresh upload: the file is no longer
            // uploading and its status is FAILED rather than COMPLETED.
            uploads.remove(messageRowId);
            setStatus(messageRowId, file, FilesTable.LoadStatus.FAILED);
            controller.amsMessages.updateMessageState(messageRowId, MessagingChatMessage.MessageState.ERROR);
        });
    }

    /**
     * Downloads the file of a message to the device; onDownloaded gets its local path on the main
     * thread.
     */
    public void downloadFile(String brandId, long messageRowId, FileMessage file, FileDownloadedListener onDownloaded) {
        // Downloads use no entry in the uploads map, so two calls for one file run two downloads.
        setStatus(messageRowId, file, FilesTable.LoadStatus.REQUESTING_URL);
        FileUrlRequest request = FileUrlRequest.forDownload(controller.mAccountsController.getConnectionUrl(brandId), file.getSwiftPath());
        request.addCallback(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                setStatus(messageRowId, file, FilesTable.LoadStatus.IN_PROGRESS);
                transfer(new Request.Builder().url(answer.optString("url")).build(), response -> {
                    // The lowercased file type is looked up as an extension, for example "PDF"
                    // becomes FileSharingType.PDF, and isDocumentType's answer picks the documents
                    // or images folder.
                    String folder = FileSharingUtils.isDocumentType(FileSharingType.getFileTypeFromExtension(file.getFileType().toLowerCase()))
                            ? "/documents" : "/images";
                    // The local file is named after the last segment of the server path.
                    File local = FileUtils.getFilePath(controller.getApplicationContext(), folder, new File(file.getSwiftPath()).getName());
                    if (local == null) {
                        // This exception is caught in transfer, which runs the failure callback,
                        // so the status becomes FAILED.
                        throw new IOException("No folder for " + file.getSwiftPath());
                    }
                    try (FileOutputStream out = new FileOutputStream(local)) {
                        // The whole body is read into memory and then written in one go.
                        out.write(response.body().bytes());
                    }
                    DataBaseExecutor.execute(() -> {
                        // The local path is stored before the status becomes COMPLETED, and the
                        // listener is posted to the main thread only after both.
                        controller.amsFiles.updateLocalPath(file.getFileRowId(), local.getPath()).executeSynchronously();
                        setStatus(messageRowId, file, FilesTable.LoadStatus.COMPLETED);
                        Infra.instance.getApplicationHandler().post(() -> onDownloaded.onFileDownloaded(local.getPath()));
                    });
                }, () -> setStatus(messageRowId, file, FilesTable.LoadStatus.FAILED));
            }

            @Override
            public void onError() {
                setStatus(messageRowId, file, FilesTable.LoadStatus.FAILED);
            }
        });
        SocketManager.getInstance().send(request);
    }

    public interface FileDownloadedListener {
        void onFileDownloaded(String localPath);
    }

    private interface ResponseHandler {
        void onResponse(Response response) throws IOException;
    }

    /**
     * onFailure runs for a network error, a non-2xx reply, or an IOException thrown by onSuccess.
     * The try-with-resources closes the response in every case, so onSuccess must read the body
     * before it returns.
     */
    private void transfer(Request request, ResponseHandler onSuccess, Runnable onFailure) {
        HttpHandler.INSTANCE.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LPLog.INSTANCE.w(TAG, request.method() + " " + request.url() + " failed", e);
                onFailure.run();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (answer.isSuccessful()) {
                        onSuccess.onResponse(answer);
                    } else {
                        LPLog.INSTANCE.w(TAG, request.method() + " " + request.url() + ": HTTP " + answer.code());
                        onFailure.run();
                    }
                } catch (IOException e) {
                    onFailure.run();
                }
            }
        });
    }

    /**
     * Stores the file's load status and shows the message with it.
     */
    private void setStatus(long messageRowId, FileMessage file, FilesTable.LoadStatus status) {
        // The message row is refreshed in the callback passed to updateStatus, so the message
        // shows the file together with the new status.
        controller.amsFiles.updateStatus(file.getFileRowId(), status,
                done -> controller.amsMessages.updateFileMessageByRowId(messageRowId, file.getFileRowId()).executeSynchronously());
    }
}
