/*
 * Plays a video in an embedded player view and lets the user pick a segment on a scrolling strip
 * of extracted thumbnails under a two-thumb range bar, looping playback inside that segment. init
 * inflates the layout and registers this view as a player listener, initVideoURI prepares
 * playback, and the first rendered frame triggers one-time setup of the range bar and thumbnail
 * extraction. Range bar changes and strip scrolling both recompute mLeftProgressPos and
 * mRightProgressPos by adding the strip's scroll offset, in milliseconds, to the bar values. A
 * handler polls playback to pause and rewind at the right edge, and onMakeVideo hands the chosen
 * start and length to the registered listener.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.R;
import com.brivivel.tools.ui.adapter.VideoTrimmerAdapter;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

import java.io.File;

import callback.AppConfigDaoImpl;
import callback.OnSaveVideoToGIFListener;

import app.util3.AppConstants;
import app.util3.ExtractVideoDaoImpl;
import app.util3.HandlerScheduler;
import app.util3.Logger;
import app.util3.TimeFormatter;
import app.util3.ToastHelper;
import app.util3.VideoUtils;

public class VideoTransformGifGSYVideoPlayer extends FrameLayout implements AppConfigDaoImpl, Player.Listener {

    private static final String TAG = VideoTransformGifGSYVideoPlayer.class.getSimpleName();
    private CommandExoPlayView mCommandExo;
    /**
     * Video length in milliseconds, narrowed to int; it stays zero until videoPrepared reads it
     * from the player.
     */
    private int mDuration = 0;

    private int mMaxWidth = VideoUtils.CONTENT_WIDTH;
    private TextView mVideoShootTipTv;
    private RecyclerView mVideoThumbRecyclerView;
    private VideoTrimmerAdapter mVideoThumbAdapter;
    private LinearLayout mSeekBarLayout;
    private RangeSeekBarView1 mRangeSeekBarView;
    /**
     * Absolute selection start and end in the whole video, in milliseconds: the bar's relative
     * values plus scrollPos.
     */
    private long mLeftProgressPos;
    private long mRightProgressPos;
    /**
     * Milliseconds per pixel of the full strip width, used to turn a scroll distance into a time
     * offset.
     */
    private float mAverageMsPx;
    private OnSaveVideoToGIFListener mOnSaveVideoToGIFListener;
    private int mThumbsTotalCount;
    /**
     * Makes videoPrepared run its setup once, however many times the first-frame callback arrives.
     */
    private boolean isPrepared;
    /**
     * Time offset in milliseconds of the strip's current scroll, added to every bar value.
     */
    private long scrollPos = 0;

    private MYHandler mMYHandler = new MYHandler();

    private final RangeSeekBarView1.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener =
            (bar, minValue, maxValue, action, isMin, pressedThumb) -> {
                Logger.debug(TAG, "-----minValue----->>>>>>" + minValue);
                Logger.debug(TAG, "-----maxValue----->>>>>>" + maxValue);
                // The bar only spans the visible window, so scrollPos shifts its values to
                // positions in the whole video.
                mLeftProgressPos = minValue + scrollPos;
                mRightProgressPos = maxValue + scrollPos;
                Logger.debug(TAG, "-----mLeftProgressPos----->>>>>>" + mLeftProgressPos);
                Logger.debug(TAG, "-----mRightProgressPos----->>>>>>" + mRightProgressPos);
                // Only action 1 seeks to the new start and resumes playback; other actions just
                // update the positions and the bar's time labels.
                if (action == 1) {
                    mCommandExo.seekTo(mLeftProgressPos);
                    if (!mCommandExo.isPlaying()) {
                        mCommandExo.play();
                    }
                }
                if (mRangeSeekBarView != null) {
                    mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                }
            };

    public VideoTransformGifGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoTransformGifGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Estimates horizontal scroll in pixels as the first visible index times that item's width
     * minus its left edge, assuming equal widths: index 2, width 50, left -10 gives 110. At the
     * start the padded first item sits right of zero, giving a negative value.
     */
    private int calcScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private void initListener() {
        mCommandExo.addListener(this);
    }

    private void initRangeSeekBarView() {
        if (mRangeSeekBarView != null) {
            return;
        }
        mLeftProgressPos = 0;
        int maxWidth;
        // A video no longer than the time limit gets 15 thumbnails across mMaxWidth and a
        // selection of the whole video. A longer one scales the count: 30000 ms over a 10000 ms
        // limit gives 45 thumbnails, a strip of 45 times mMaxWidth/15 pixels, and a selection of
        // the first 10000 ms.
        if (mDuration <= VideoUtils.getTimeControlMillis()) {
            mThumbsTotalCount = 15;
            maxWidth = mMaxWidth;
            mRightProgressPos = mDuration;
        } else {
            mThumbsTotalCount = (int) (mDuration * 1.0f / (VideoUtils.getTimeControlMillis() * 1.0f) * 15);
            maxWidth = mThumbsTotalCount * (mMaxWidth / 15);
            mRightProgressPos = VideoUtils.getTimeControlMillis();
        }
        mVideoThumbRecyclerView.addItemDecoration(new SpacesItemDecoration2(VideoUtils.screenMargin, mThumbsTotalCount, 10));
        mRangeSeekBarView = new RangeSeekBarView1(getContext(), mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setMinShootTime(3000L); //RANGE_SEEK_BAR的最小值
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        if (mSeekBarLayout != null) {
            mSeekBarLayout.addView(mRangeSeekBarView);
        }
        // For example, 30000 ms over a 900 px strip gives about 33.3 ms per pixel.
        mAverageMsPx = mDuration * 1.0f / (maxWidth * 1.0f);
    }

    private void startShootVideoThumbs(final Context context, final int totalThumbsCount, long startPosition, long endPosition) {
        String url = mCommandExo.getUrl();
        // Content URIs are parsed as they are; any other string is encoded first.
        if (!url.startsWith("content")) {
            url = Uri.encode(url);
        }
        VideoUtils.extractFrames(context, Uri.parse(url), totalThumbsCount, startPosition, endPosition,
                (thumbnail, index) -> {
                    if (thumbnail != null) {
                        // Each non-null thumbnail is added to the adapter through HandlerScheduler
                        // rather than directly from the extraction callback; null frames are
                        // dropped.
                        HandlerScheduler.postDelayed("", () -> {
                            mVideoThumbAdapter.addBitmap(thumbnail);
                        }, 0L);
                    }
                });
    }

    private void videoPrepared() {
        if (isPrepared) {
            return;
        }
        mDuration = (int) mCommandExo.getDuration();
        initRangeSeekBarView();
        // Thumbnails are taken evenly over the whole video, not just the selected range.
        startShootVideoThumbs(getContext(), mThumbsTotalCount, 0, mDuration);
        isPrepared = true;
    }

    public void init(Context context) {
        inflate(context, R.layout.view_video_transform_gif_player, this);
        mCommandExo =  findViewById(R.ViewIds.command_exo_view);
        mSeekBarLayout =  findViewById(R.ViewIds.seek_bar_layout);
        mVideoShootTipTv =  findViewById(R.ViewIds.video_shoot_tip);
        mVideoThumbRecyclerView =  findViewById(R.ViewIds.video_frames_recycler_view);
        // calcScrollXDistance casts to LinearLayoutManager, so this horizontal manager must stay.
        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mVideoThumbAdapter = new VideoTrimmerAdapter(context);
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        mVideoThumbRecyclerView.addOnScrollListener(new OnScrollListener());
        // The listener is added after the views are found, because its callbacks use them.
        initListener();
    }

    public void initVideoURI(String videoUri) {
        mCommandExo.setUrl(videoUri);
        mCommandExo.setProgressBarEnabled(false);
        // Preparing leads to the first-frame callback, which drives the rest of the setup.
        mCommandExo.prepare();
        if (mVideoShootTipTv != null) {
            mVideoShootTipTv.setText(String.format("", VideoUtils.getTimeControlSeconds()));
        }
    }

    @Override
    public void onDestroy() {
        // Extraction, scheduled posts and polling messages are all stopped before the player is
        // released, so none of them reaches a released player.
        ExtractVideoDaoImpl.cancel("", true);
        HandlerScheduler.cancel("");
        mMYHandler.removeCallbacksAndMessages(null);
        release();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        if (isPlaying) {
            // Message 1000 starts the polling loop in MYHandler; when playback stops, pending
            // polls are removed.
            mMYHandler.sendEmptyMessage(1000);
        } else {
            mMYHandler.removeMessages(1000);
        }
    }

    public void onMakeVideo() {
        // Segments under 3000 ms are refused, the same minimum the range bar enforces.
        if ((mRightProgressPos - mLeftProgressPos) < 3000) {
            ToastHelper.INSTANCE.showToastMessage("视频长不足3秒,无法上传", Toast.LENGTH_LONG);
        } else {
            if (mOnSaveVideoToGIFListener != null) {
                String outFilePath = AppConstants.rootPath + File.separator +
                        "globalPalettePic_" + TimeFormatter.format(System.currentTimeMillis()) + ".png";
                // The listener receives the start and the length of the selection, not its end.
                mOnSaveVideoToGIFListener.saveVideoToGif(mLeftProgressPos, mRightProgressPos - mLeftProgressPos,
                        mCommandExo.getUrl(), outFilePath);
            }
        }
    }

    public void onPause() {
        mCommandExo.pause();
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
        videoPrepared();
    }

    public void release() {
        mCommandExo.release();
    }

    public void setOnSaveVideoToGIFListener(OnSaveVideoToGIFListener onSaveVideoToGIFListener) {
        this.mOnSaveVideoToGIFListener = onSaveVideoToGIFListener;
    }

    public class OnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollListener() {}

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the strip stops scrolling, playback restarts from the new selection start.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mCommandExo.seekTo(mLeftProgressPos);
                if (!mCommandExo.isPlaying()) {
                    mCommandExo.play();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = calcScrollXDistance();
            int screenMargin = VideoUtils.screenMargin;
            // A scroll of exactly minus the margin means the strip is at its start, so there is no
            // offset. Otherwise the margin is added back: margin 30, scrollX 120 and 10 ms/px give
            // (30 + 120) × 10 = 1500 ms.
            if (scrollX == -screenMargin) {
                scrollPos = 0;
            } else {
                scrollPos = (long) (mAverageMsPx * (screenMargin + scrollX));
            }
            // The range follows the offset back to the start too.
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            Logger.debug(TAG, "onScrolled >>>> mLeftProgressPos = " + mLeftProgressPos);
            if (mRangeSeekBarView != null) {
                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                mRangeSeekBarView.invalidate();
            }
        }
    }

    /**
     * Polls every 60 ms while playing. On reaching the selection end it pauses and rewinds to the
     * start without reposting, so polling resumes only when onIsPlayingChanged reports playing
     * again.
     */
    public class MYHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The end check uses >= because a 60 ms poll usually lands past the exact end time.
            if (mCommandExo.getCurrentPosition() >= mRightProgressPos) {
                mCommandExo.pause();
                mCommandExo.seekTo(mLeftProgressPos);
            } else {
                mMYHandler.sendEmptyMessageDelayed(1000, 60);
            }
        }
    }
}
