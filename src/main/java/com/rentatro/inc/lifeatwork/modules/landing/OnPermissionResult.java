/*
 * Callback pair that reports whether a requested permission was granted or denied.
 */
package com.rentatro.inc.lifeatwork.modules.landing;

public interface OnPermissionResult {
    void onPermissionGranted();
    void onPermissionDenied();
}
