package com.mobile.ffmpeg;

public final class R {
    public static final class string {
        public static int stringResId = 2131952020;
    }
}
