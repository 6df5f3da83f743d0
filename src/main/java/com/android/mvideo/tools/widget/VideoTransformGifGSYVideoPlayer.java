/*
 * A player that lets the user choose a time window of a video and pass it to a GIF save listener.
 * The window is chosen with a range seek bar laid over a scrollable strip of thumbnails.
 * initVideoURI sets up and starts playback, and the first onPrepared callback reads the duration,
 * builds the range bar and thumbnail count, then extracts thumbnails asynchronously into the
 * adapter. The window bounds are kept in milliseconds in mLeftProgressPos and mRightProgressPos.
 * They are updated both by dragging the bar and by scrolling the strip, whose pixel offset is
 * turned into milliseconds through mAverageMsPx and stored in scrollPos. A progress listener
 * resets playback once the position reaches the right bound, so only the window plays.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.ui.adapter.VideoTrimmerAdapter;

import java.io.File;

import utils.CacheHelper;
import utils.FileConstants;
import utils.TimeUtils;
import utils.ThreadUtils;
import utils.TrimConfig;
import utils.LogUtils;

import player.PlayerHelper;

import callback.SimpleVideoCallBack;

import listener.TabSelectListener;
import listener.GifSaveListener;

public class VideoTransformGifGSYVideoPlayer extends ControlGSYVideoPlayer implements TabSelectListener {
    private static final String TAG = VideoTransformGifGSYVideoPlayer.class.getSimpleName();
    private TextView mVideoShootTipTv;
    private GifSaveListener mOnSaveVideoToGIFListener;
    private LinearLayout mSeekBarLayout;
    private RangeSeekBarView mRangeSeekBarView;
    private RecyclerView mVideoThumbRecyclerView;
    private VideoTrimmerAdapter mVideoThumbAdapter;

    /**
     * Set in initRangeSeekBarView and read by videoPrepared for thumbnail extraction, so it must
     * be computed first.
     */
    private int mThumbsTotalCount;
    private int mDuration = 0;
    private int mMaxWidth = TrimConfig.MAX_WIDTH;
    private float mAverageMsPx;//每px所占的毫秒数
    private long mLeftProgressPos;
    private long mRightProgressPos;
    /**
     * Milliseconds the thumbnail strip has scrolled past its start; it is added to the bar's
     * relative values to get absolute positions.
     */
    private long scrollPos = 0;
    private boolean isPrepared;

    public VideoTransformGifGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoTransformGifGSYVideoPlayer(Context context) {
        super(context);
    }

    public VideoTransformGifGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_transform_gif_view;
    }

    /**
     * 计算滚动的距离
     */
    private int calcScrollXDistance() {
        // Assumes all items share the first visible item's width, so the offset is position times
        // width minus that item's left edge; for example, position 2, width 60 and left -10 give
        // 130. At least one item must be visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * 拖放监听
     */
    private final RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar,
                                                long minValue,
                                                long maxValue,
                                                int action,
                                                boolean isMin,
                                                RangeSeekBarView.Thumb pressedThumb) {
            LogUtils.d(TAG, "-----minValue----->>>>>>" + minValue);
            LogUtils.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            // Bar values are relative to the visible part of the strip, so the scroll offset is
            // added to make them absolute.
            mLeftProgressPos = minValue + scrollPos;
            mRightProgressPos = maxValue + scrollPos;
            LogUtils.d(TAG, "-----mLeftProgressPos----->>>>>>" + mLeftProgressPos);
            LogUtils.d(TAG, "-----mRightProgressPos----->>>>>>" + mRightProgressPos);
            // On action 1, playback moves to the new left bound: it seeks if already playing,
            // otherwise it starts from there.
            if (action == 1) {
                if (PlayerHelper.getCurrentPlayer().isPlaying()) {
                    seekTo(mLeftProgressPos);
                } else {
                    setSeekOnStart(mLeftProgressPos);
                    startPlayLogic();
                }
            }
            if (mRangeSeekBarView != null) {
                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
            }
        }
    };

    @Override
    public void init(Context context) {
        super.init(context);
        setLooping(false); //暂不需要循环播放
        //get view by id
        mSeekBarLayout = findViewById(R.id.seekBarLayout);
        mVideoShootTipTv = findViewById(R.id.video_shoot_tip);
        mVideoThumbRecyclerView = findViewById(R.id.video_frames_recyclerView);
        //init video thumbs recycler view
        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mVideoThumbAdapter = new VideoTrimmerAdapter(mContext);
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        // Scrolling the strip shifts the window; see OnScrollListener.
        mVideoThumbRecyclerView.addOnScrollListener(new OnScrollListener());
        initListener();
    }

    public void initVideoURI(String url) {
        loadThumb(url);
        // Playback is started before the duration is known; the rest of the setup waits for the
        // prepared callback.
        setUp(url, true, "");
        startPlayLogic();
        if (mVideoShootTipTv != null) {
            mVideoShootTipTv.setText(String.format("", TrimConfig.getMaxSeconds()));
        }
    }

    @Override
    public void onDestroy() {
        CacheHelper.clearCacheFiles("", true);
        ThreadUtils.cancelTask("");
        PlayerHelper.release();
    }

    private void initListener() {

        setVideoAllCallBack(new SimpleVideoCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Natural completion resets the player, like reaching the right bound.
                onVideoReset();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Replaces the default start behaviour without calling super, so a start always
                // plays from the left bound.
                setSeekOnStart(mLeftProgressPos);
                startPlayLogic();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                videoPrepared();
            }
        });

        // Runs on every progress update to enforce the right bound.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) ->
                stopAtRightBound(progress, secProgress, currentPosition, duration));
    }

    private void videoPrepared() {
        // onPrepared can fire again after a reset or restart, and this guard keeps the bar and
        // thumbnails from being built twice.
        if (isPrepared) {
            return;
        }
        mDuration = getDuration();
        initRangeSeekBarView();
        // Order matters: initRangeSeekBarView must set mThumbsTotalCount before it is used here.
        startShootVideoThumbs(mContext, mThumbsTotalCount, 0, mDuration);
        isPrepared = true;
    }

    private void initRangeSeekBarView() {
        if (mRangeSeekBarView != null) {
            return;
        }
        mLeftProgressPos = 0;
        int rangeWidth;
        // Short videos get 15 thumbnails across the full width with the window covering the whole
        // clip. Longer ones scale the count with duration: a video twice the maximum gives 30
        // thumbnails, a strip width of 30 times (mMaxWidth / 15) using integer division, and a
        // window capped at the maximum.
        if (mDuration <= TrimConfig.getMaxDurationMs()) {
            mThumbsTotalCount = 15;
            rangeWidth = mMaxWidth;
            mRightProgressPos = mDuration;
        } else {
            mThumbsTotalCount = (int) (mDuration * 1.0f / (TrimConfig.getMaxDurationMs() * 1.0f)
                    * 15.0f);
            rangeWidth = mThumbsTotalCount * (mMaxWidth / 15);
            mRightProgressPos = TrimConfig.getMaxDurationMs();
        }
        //init recycler view item
        mVideoThumbRecyclerView.addItemDecoration(new SpacesItemDecoration2(TrimConfig.THUMB_WIDTH, mThumbsTotalCount));
        mRangeSeekBarView = new RangeSeekBarView(mContext, mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        // This 3000 ms minimum matches the check in onMakeVideo.
        mRangeSeekBarView.setMinShootTime(3000L);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        if (mSeekBarLayout != null) {
            mSeekBarLayout.addView(mRangeSeekBarView);
        }
        // Milliseconds per strip pixel, used to convert scroll offsets; for example, 30000 ms over
        // 750 px gives 40 ms per pixel.
        mAverageMsPx = mDuration * 1.0f / rangeWidth * 1.0f;
    }

    private void stopAtRightBound(int progress, int secProgress, int currentPosition, int duration) {
        // Reaching or passing the right bound ends window playback.
        if (currentPosition >= mRightProgressPos) {
            onVideoReset();
        }
    }

    private void startShootVideoThumbs(final Context context, final int totalThumbsCount, long startPosition,
                                       long endPosition) {
        // Content URIs are parsed as given; any other string is encoded before parsing.
        Uri contentUri = Uri.parse(mUrl.startsWith("content") ? mUrl : Uri.encode(mUrl));
        TrimConfig.extractThumbs(context, contentUri, totalThumbsCount, startPosition, endPosition, this::onThumbReady);
    }

    private void onThumbReady(Bitmap bitmap, Integer index) {
        if (bitmap != null) {
            // Null bitmaps are dropped and the index is ignored, so thumbnails are appended in
            // arrival order through ThreadUtils with no delay.
            ThreadUtils.runDelayed("", () -> addThumb(bitmap), 0L);
        }
    }

    private void addThumb(Bitmap bitmap) {
        mVideoThumbAdapter.addBitmap(bitmap);
    }

    /**
     * 点击导出、保存用户修改后的视频
     */
    public void onMakeVideo() {
        // Windows shorter than 3000 ms are rejected with a toast and never reach the listener.
        if (mRightProgressPos - mLeftProgressPos < 3000L) {
            Toast.makeText(mContext, "视频长不足3秒,无法上传", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mOnSaveVideoToGIFListener != null) {
            // The file name is built from the current time. The listener receives the start and
            // the length in milliseconds, not the end.
            String savePatch = FileConstants.SAVE_DIR + File.separator + "globalPalettePic_" + TimeUtils.formatTime(System.currentTimeMillis()) + ".png";
            mOnSaveVideoToGIFListener.saveGif(mLeftProgressPos, (mRightProgressPos - mLeftProgressPos), mUrl, savePatch);
        }
    }

    public void setOnSaveVideoToGIFListener(GifSaveListener onSaveVideoToGIFListener) {
        this.mOnSaveVideoToGIFListener = onSaveVideoToGIFListener;
    }

    /**
     * 滚动事件监听
     */
    public class OnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollListener() {}

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback moves only when scrolling stops, not on every scroll step, and it jumps to
            // the shifted left bound.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (PlayerHelper.getCurrentPlayer().isPlaying()) {
                    seekTo(mLeftProgressPos);
                } else {
                    setSeekOnStart(mLeftProgressPos);
                    startPlayLogic();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = calcScrollXDistance();
            //达不到滾动的距离
            if (scrollX == -TrimConfig.THUMB_WIDTH) {
                scrollPos = 0;
            } else {
                scrollPos = (long) (mAverageMsPx * (TrimConfig.THUMB_WIDTH + scrollX));
            }
            // The range follows the offset back to the start too.
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            LogUtils.d(TAG, "onScrolled >>>> mLeftProgressPos = " + mLeftProgressPos);
            if (mRangeSeekBarView != null) {
                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                mRangeSeekBarView.invalidate();
            }
        }
    }
}
