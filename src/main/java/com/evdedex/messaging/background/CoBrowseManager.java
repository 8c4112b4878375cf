/*
 * Keeps at most one co-browse metadata entry per brand and dialog in a concurrent map, keyed as
 * the brand id, a slash and the dialog id.
 */
package com.evdedex.messaging.background;

import com.evdedex.messaging.model.CoBrowseMetadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The co-browse and call invitations of the dialogs, by brand and dialog.
 */
public enum CoBrowseManager {

    instance;

    private final Map<String, CoBrowseMetadata> metadata = new ConcurrentHashMap<>();

    public CoBrowseMetadata getMetadata(String brandId, String dialogId) {
        return metadata.get(brandId + "/" + dialogId);
    }

    public void setMetadata(String brandId, CoBrowseMetadata coBrowseMetadata) {
        // The dialog id comes from the metadata itself, and a later set for the same pair replaces
        // the entry. For example, brand b1 and dialog d7 share the key "b1/d7".
        metadata.put(brandId + "/" + coBrowseMetadata.dialogId, coBrowseMetadata);
    }
}
