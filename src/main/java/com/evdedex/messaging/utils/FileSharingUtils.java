/*
 * Maps a content uri string to a FileSharingType by asking the content resolver for the MIME type
 * and turning that MIME type into a file extension to look up. Any failure, or a MIME type with no
 * known extension, yields UNKNOWN instead of throwing.
 */
package com.evdedex.messaging.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.background.filesharing.FileSharingType;

/**
 * Utils class for file sharing.
 */

public abstract class FileSharingUtils {

    // Resolves the file type from the MIME type of the content behind the uri.
    public static FileSharingType getFileSharingTypeFromUri(String uri, Context context){
        try {
            Uri fileToUploadUri = Uri.parse(uri);
            ContentResolver cR = context.getContentResolver();
            String mimeType = cR.getType(fileToUploadUri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            // A null extension skips the lookup and falls through to UNKNOWN.
            if (extension != null) {
                return FileSharingType.getFileTypeFromExtension(extension);
            }
        } catch(Exception e) {
            // Exceptions from parsing, a null context or the resolver are logged and swallowed.
            LPLog.INSTANCE.e(FileSharingUtils.class.getSimpleName(), ErrorCode.ERR_000000B8, "Failed to get file sharing type.", e);
        }
        return FileSharingType.UNKNOWN;
    }


    /**
     * A null type gives false.
     */
    public static boolean isDocumentType(FileSharingType type) {
        return type != null && type.getCommonFileType() == FileSharingType.CommonFileType.DOCUMENT;
    }
}
