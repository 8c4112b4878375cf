/*
 * Callback pair that reports whether camera permission was granted or denied.
 */
package com.rentatro.inc.lifeatwork.modules.landing;

public interface OnCamPermissionResult {
    void onCamPermissionGranted();
    void onCamPermissionDenied();
}
