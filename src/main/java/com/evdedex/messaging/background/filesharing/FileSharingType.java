/*
 * Maps a file extension to a sharing type and its broad category. The lookup is exact and
 * case-sensitive, and UNKNOWN lists no extensions, so it comes back only as the fallback.
 */
package com.evdedex.messaging.background.filesharing;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of files a conversation shares, by extension.
 */
public enum FileSharingType {
    JPG(CommonFileType.IMAGE, "jpg", "jpeg"),
    PNG(CommonFileType.IMAGE, "png"),
    GIF(CommonFileType.IMAGE, "gif"),
    PDF(CommonFileType.DOCUMENT, "pdf"),
    DOCX(CommonFileType.DOCUMENT, "docx", "doc"),
    XLSX(CommonFileType.DOCUMENT, "xlsx", "xls"),
    PPTX(CommonFileType.DOCUMENT, "pptx", "ppt"),
    M4A(CommonFileType.AUDIO, "m4a"),
    UNKNOWN(CommonFileType.UNKNOWN);

    public enum CommonFileType {
        IMAGE,
        DOCUMENT,
        AUDIO,
        UNKNOWN
    }

    private final CommonFileType commonFileType;
    private final List<String> extensions;

    FileSharingType(CommonFileType commonFileType, String... extensions) {
        this.commonFileType = commonFileType;
        this.extensions = Arrays.asList(extensions);
    }

    public CommonFileType getCommonFileType() {
        return commonFileType;
    }

    public static FileSharingType getFileTypeFromExtension(String extension) {
        for (FileSharingType type : values()) {
            // Types are scanned in declaration order. For example, "jpeg" gives JPG, while "JPEG"
            // gives UNKNOWN because the match is exact.
            if (type.extensions.contains(extension)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
