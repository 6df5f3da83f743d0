/*
 * ButterKnife binding for VideoScrawlActivity. The constructor looks up each required view by id,
 * casts it, assigns it to the activity's field, and routes iv_toggle clicks to onViewClick. unbind
 * nulls those fields and removes the click listener, and may run only once.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CustomViewPager;
import com.android.mvideo.tools.widget.ScrawlGSYVideoPlayer;
import com.android.mvideo.tools.widget.ScrawlView;
import com.flyco.tablayout.CommonTabLayout;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;
import com.xiaopo.flying.sticker.StickerView;

@SuppressWarnings("ALL")
public class VideoScrawlActivity_ViewBinding implements Unbinder {
    private VideoScrawlActivity target;

    private View view1541;

    @UiThread
    public VideoScrawlActivity_ViewBinding(VideoScrawlActivity target) {
        // Binds against the window's decor view, so the whole content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoScrawlActivity_ViewBinding(final VideoScrawlActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws here, naming the field in the message.
        target.mScrawlVideo = Utils.findRequiredViewAsType(source, R.id.scrawl_video, "field 'mScrawlVideo'", ScrawlGSYVideoPlayer.class);
        target.mScrawlView = Utils.findRequiredViewAsType(source, R.id.scrawl_view, "field 'mScrawlView'", ScrawlView.class);
        target.mStickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'mStickerView'", StickerView.class);
        target.mRlScrawl = Utils.findRequiredViewAsType(source, R.id.rl_scrawl, "field 'mRlScrawl'", RelativeLayout.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", BottomSheetLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'mIVToggle' and method 'onViewClick'");
        target.mIVToggle = Utils.castView(view, R.id.iv_toggle, "field 'mIVToggle'", ImageView.class);
        // Kept so unbind can detach the click listener.
        view1541 = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mCommonTab = Utils.findRequiredViewAsType(source, R.id.mCommonTab, "field 'mCommonTab'", CommonTabLayout.class);
        target.mVPScraw = Utils.findRequiredViewAsType(source, R.id.mVPScraw, "field 'mVPScraw'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoScrawlActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrawlVideo = null;
        target.mScrawlView = null;
        target.mStickerView = null;
        target.mRlScrawl = null;
        target.mBottomSheet = null;
        target.mIVToggle = null;
        target.mCommonTab = null;
        target.mVPScraw = null;

        view1541.setOnClickListener(null);
        view1541 = null;

    }
}
