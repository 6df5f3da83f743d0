package com.android.mvideo.tools.event;

import u2ceu2bd.u1d35u1d35_2;

@u1d35u1d35_2(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Lcom/android/mvideo/tools/event/WallpaperEvent;", "", "<init>", "()V", "app_defaultChannelRelease"}, k = 1, mv = {1, 4, 1})
public final class WallpaperEvent {
}
