package com.rentatro.inc.lifeatwork.platform.common.utilities;

public final class BuildConfig {
    
    public static final BuildConfig INSTANCE = new BuildConfig();

    public static boolean isMessageShow;
    private static boolean ApiTimeOut = false;

    private BuildConfig() {}

    public final boolean isMessageShow() {
        return isMessageShow;
    }

    public final void setMessageShow(boolean b) {
        isMessageShow = b;
    }


    public final boolean getApiTimeOut() {
        return ApiTimeOut;
    }

    public final void setApiTimeOut(boolean b) {
        ApiTimeOut = b;
    }
}
