/*
 * Glide request listener for one material thumbnail in AnimationItemAdapter. A failed load posts
 * an analytics event for that content, passing the adapter's exposure count, the current time,
 * false and -1. Both callbacks return false, so Glide still updates the target itself.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10007;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * 加载图片监听
 *
 */
class ImageLoadListener implements RequestListener {
    final AnimationItemAdapter adapter;

    final MaterialsCutContent content;

    public ImageLoadListener(AnimationItemAdapter animationItemAdapter, MaterialsCutContent materialsCutContent) {
        this.adapter = animationItemAdapter;
        this.content = materialsCutContent;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target target, boolean z) {
        HianalyticsEvent10007.postEvent(this.content, AnimationItemAdapter.getExposureCount(this.adapter),
                System.currentTimeMillis(), false, -1);
        // Returning false leaves the failure handling on the target to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // The resource is cast to Drawable but not used, and nothing is posted on success.
        Drawable drawable = (Drawable)obj;
        return false;
    }
}
