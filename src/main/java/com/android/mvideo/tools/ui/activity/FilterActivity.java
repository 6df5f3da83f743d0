/*
 * Lets the user pick a video, plays it through a GL-rendered player and swaps the shader applied
 * to it as the user swipes a pager. initViews builds the pager and the shader list. initData opens
 * the picker, and onActivityResult takes the chosen path into startPlayback, which starts the
 * player and the frame progress bar. ProgressHandler then reposts itself to copy the player
 * position onto the bar, while touches on the bar stop that loop, pause, seek and resume. finish
 * resets the global render type and releases the players, and views are looked up through the
 * findCachedViewById cache.
 */
package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.widget.FilterGsyVideoPlayer;
import com.android.mvideo.tools.widget.OnVideoProgressListener;
import com.android.mvideo.tools.widget.VideoFrameProgress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import effect.FirstPageShader;
import effect.SecondPageShader;
import effect.ThirdPageShader;
import effect.FourthPageShader;
import effect.FifthPageShader;

import player.PlayerHelper;
import player.PlayerManager;

import adapter.FilterPagerAdapter;

import resource.ResourceIds;

/**
 * 视频滤镜界面
 */
public final class FilterActivity extends BaseActivity implements OnVideoProgressListener {
    /**
     * Indexed by pager position in onPageSelected, so page 0 gets the first shader added in
     * initViews; a position of 5 or more would make get throw.
     */
    private final List<GSYVideoGLView.ShaderInterface> filterList = new ArrayList<>();
    private int selectedIndex;
    private FilterPagerAdapter pagerAdapter;
    /**
     * Raw map from boxed view id to View, created on first use in findCachedViewById.
     */
    private HashMap viewCache;
    private String selectedFilePath;
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which
     * for an activity field is the main thread, so ticks run where views may be touched.
     */
    private ProgressHandler progressHandler = new ProgressHandler();

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "\u6dfb\u52a0\u6ee4\u955c";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new FilterPagerAdapter(fragmentManager, 1);
        ViewPager pager = (ViewPager)this.findCachedViewById(ResourceIds.Ids.mVPFilter);
        pager.setAdapter(this.pagerAdapter);
        // The selected page decides which shader is applied to the player
        ((ViewPager)this.findCachedViewById(ResourceIds.Ids.mVPFilter)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                FilterGsyVideoPlayer player = (FilterGsyVideoPlayer)FilterActivity.this.findCachedViewById(ResourceIds.Ids.mFilterVideoView);
                player.setEffectFilter(FilterActivity.this.getFilterList().get(position));
            }
        });
        // The add order here is the page order the pager maps onto.
        this.filterList.add(new FirstPageShader());
        this.filterList.add(new SecondPageShader());
        this.filterList.add(new ThirdPageShader());
        this.filterList.add(new FourthPageShader(20.0F));
        this.filterList.add(new FifthPageShader());
    }

    @Override
    public void initData() {
        // 2 is GSYVideoType's GL surface mode, which the shader filters draw through. It is set
        // before the picker opens, so the player is set up in this mode. finish puts back 0.
        GSYVideoType.setRenderType(2);
        this.openPictureSelector();
    }

    @Override
    public int getToolbarColor() {
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    @Override
    public void onTouchDown() {
        // 10000 is the poll tick; dropping it stops the loop so it does not overwrite the bar
        // while the user drags it.
        this.progressHandler.removeMessages(10000);
        ((FilterGsyVideoPlayer)this.findCachedViewById(ResourceIds.Ids.mFilterVideoView)).onVideoPause();
    }

    @Override
    public void onTouchUp() {
        ((FilterGsyVideoPlayer)this.findCachedViewById(ResourceIds.Ids.mFilterVideoView)).onVideoResume(false);
        // Polling restarts 40 ms after resuming rather than at once.
        this.progressHandler.sendEmptyMessageDelayed(10000, 40L);
    }

    @Override
    public void onVideoProgress(int times) {
        // The bar's value goes to seekTo unchanged, and the poll loop feeds getCurrentPosition
        // back into setProgress, so both sides use the same unit.
        Log.e("yyyy", "time    " + times);
        ((FilterGsyVideoPlayer)this.findCachedViewById(ResourceIds.Ids.mFilterVideoView)).seekTo(times);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed normally ends in finish, which repeats the render-type reset and
        // release below; stopping the poll loop is done here because finish does not do it.
        this.progressHandler.removeCallbacksAndMessages(null);
        GSYVideoType.setRenderType(0);
        PlayerHelper.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerHelper.onPause();
    }

    @Override
    public void onDestroy() {
        // Removing the self-reposting tick stops the loop, which would otherwise keep calling into
        // this activity through the inner handler.
        this.progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, as when the picker returns nothing, closes the screen.
        if (data == null) {
            this.finish();
        } else if (resultCode == -1 && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selection is used, so the list must hold at least one item.
            String path = selectList.get(0).getPath();
            this.selectedFilePath = path;

            // An empty path leaves the player idle and the screen open.
            if (!TextUtils.isEmpty(path)) {
                this.startPlayback();
            }
        }

    }

    @Override
    public void finish() {
        // The render type is a global GSYVideoType setting, so it is put back before leaving to
        // keep the GL mode set in initData from reaching other players.
        GSYVideoType.setRenderType(0);
        PlayerHelper.releaseAllVideos();
        super.finish();
    }

    private final void startPlayback() {
        int viewId = ResourceIds.Ids.mFilterVideoView;
        FilterGsyVideoPlayer player = (FilterGsyVideoPlayer)this.findCachedViewById(viewId);
        // The player must be set up with the path before loadThumb and startPlayLogic use it.
        player.setUp(this.selectedFilePath, true, "");
        player = (FilterGsyVideoPlayer)this.findCachedViewById(viewId);
        player.loadThumb(this.selectedFilePath);
        ((FilterGsyVideoPlayer)this.findCachedViewById(viewId)).startPlayLogic();
        viewId = ResourceIds.Ids.mVideoProgress;
        VideoFrameProgress progress = (VideoFrameProgress)this.findCachedViewById(viewId);
        progress.setPath(this.selectedFilePath, 40.0F);
        ((VideoFrameProgress)this.findCachedViewById(viewId)).setMVideoProgressListener(this);
        // The first poll tick is sent only after playback and the progress listener are in place.
        this.progressHandler.sendEmptyMessage(10000);
    }

    public final List<GSYVideoGLView.ShaderInterface> getFilterList() {
        return this.filterList;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Polls the player position every 24 ms and moves the frame progress bar along.
     */
    public final class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                // Clearing queued ticks first keeps at most one pending: if onTouchUp queued a
                // tick while the loop also had one, handling either removes the other.
                this.removeMessages(10000);
                PlayerManager manager = PlayerHelper.getInstance();
                // The position is narrowed from long to int, which holds up to Integer.MAX_VALUE,
                // about 24.8 days in milliseconds.
                int position = (int)manager.getCurrentPosition();
                ((VideoFrameProgress)FilterActivity.this.findCachedViewById(ResourceIds.Ids.mVideoProgress)).setProgress(position);
                FilterActivity.this.progressHandler.sendEmptyMessageDelayed(10000, 24L);
            }

        }
    }

    /**
     * After clearing, each id is fetched again with findViewById on its next lookup.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks views up once and keeps them by id
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is stored too, but get then returns null, so that id is looked
        // up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
