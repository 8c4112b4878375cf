/*
 * Holds app-wide request codes and the runtime permission list in a holder that cannot be built
 * from outside, with one shared INSTANCE whose getters return the same static values.
 */
package com.rentatro.inc.lifeatwork.domain.common.utilities;

import android.Manifest;
import android.os.Build;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public static final int CAM_PERMISSION_REQUEST_CODE = 10;
    public static final int INPUT_FILE_REQUEST_CODE = 1;


    /**
     * Chosen once when the class loads: on API 33 and up it has two entries, media images and
     * camera; below that, three entries, storage read and write plus camera.
     */
    public static final String[] PERMISSIONS =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ? new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
            }
                    : new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };


    public final int getPERMISSION_REQUEST_CODE() {
        return PERMISSION_REQUEST_CODE;
    }

    public final int getCAM_PERMISSION_REQUEST_CODE() {
        return CAM_PERMISSION_REQUEST_CODE;
    }

    public final int getINPUT_FILE_REQUEST_CODE() {
        return INPUT_FILE_REQUEST_CODE;
    }

    public final String[] getPERMISSIONS() {
        return PERMISSIONS;
    }

    private Constants() {
    }
}
