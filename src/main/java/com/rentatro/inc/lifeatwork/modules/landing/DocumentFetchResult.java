/*
 * Callback that receives a fetched document's request code and its Android result Intent.
 */
package com.rentatro.inc.lifeatwork.modules.landing;

import android.content.Intent;

public interface DocumentFetchResult {
    void documentFetchSuccess(int requestCode, Intent data);
}
