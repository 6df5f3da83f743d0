/*
 * Plays a video in a trimming view and lets the user choose a clip with a two-thumb range bar over
 * a scrolling strip of frame thumbnails. Once the player is prepared, the duration sets how many
 * thumbnails to extract and how many milliseconds each pixel of the strip stands for. Range-bar
 * drags and strip scrolls both recompute the absolute start and end in milliseconds, refresh the
 * bottom time labels, and replay from the new start. A progress listener resets playback when it
 * reaches the selected end, and onSaveVideo reports the chosen start and length to a listener.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.ui.adapter.VideoTrimmerAdapter;

import utils.BackgroundExecutor;
import utils.FeatureGate;
import utils.TaskRunner;
import utils.VideoUtils;
import utils.LogUtils;

import player.LogTags;
import player.PlayerHelper;

import listener.TabSelectListener;
import listener.OnSaveTimeSizeListener;

import callback.VideoAllCallBack;

public class TimeCutControlGSYVideoPlayer
        extends ControlGSYVideoPlayer implements TabSelectListener {

    private LinearLayout mSeekBarLayout;
    private RecyclerView mVideoThumbRecyclerView;
    private VideoTrimmerAdapter mVideoThumbAdapter;
    private RangeSeekBarView mRangeSeekBarView;
    private TextView mTvStarTime;
    private TextView mTvDuration;
    private String leftThumbsTime;
    private String rightThumbsTime;

    /**
     * Absolute clip bounds in milliseconds: the range bar's relative values plus scrollPos, the
     * time hidden by scrolling the thumbnail strip.
     */
    private long mRightProgressPos;
    private long mLeftProgressPos;
    private long scrollPos = 0;
    private int mThumbsTotalCount;
    private int mDuration = 0;
    private int mMaxWidth = VideoUtils.MAX_WIDTH;
    /**
     * Milliseconds of video per pixel of the thumbnail strip, set in initRangeSeekBarView and used
     * to turn scroll pixels into scrollPos.
     */
    private float mAverageMsPx;
    private boolean isPrepared;
    private TextView mVideoShootTipTv;
    private OnSaveTimeSizeListener mOnSaveTimeSizeListener;


    @Override
    public int getLayoutId() {
        return R.layout.time_cut_control_video;
    }

    public TimeCutControlGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TimeCutControlGSYVideoPlayer(Context context) {
        super(context);
    }

    public TimeCutControlGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init(Context context) {
        super.init(context);

        // Looping stays off so playback completes and onAutoComplete can reset it.
        setLooping(false);

        mSeekBarLayout = findViewById(R.id.seekBarLayout);

        mVideoShootTipTv = findViewById(R.id.video_shoot_tip);

        mVideoThumbRecyclerView = findViewById(R.id.video_frames_recyclerView);

        mTvStarTime = findViewById(R.id.tv_star_time);
        mTvDuration = findViewById(R.id.tv_duration);

        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mVideoThumbAdapter = new VideoTrimmerAdapter(mContext);
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);

        mVideoThumbRecyclerView.addOnScrollListener(new OnScrollListener());

        initListener();
    }


    private void initListener() {
        setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Prepared can fire more than once, for example after a reset and replay, so
                // videoPrepared guards itself with isPrepared.
                videoPrepared();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                setSeekOnStart(mLeftProgressPos);
                startPlayLogic();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                onVideoReset();
            }
        });

        // Runs on every progress tick and stops playback once the position reaches the selected
        // end, so only the chosen range plays.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> resetAtRightBound(progress, secProgress, currentPosition, duration));
    }

    private void videoPrepared() {
        if (isPrepared) {
            return;
        }
        // The duration must be read first, because initRangeSeekBarView derives mThumbsTotalCount
        // from it and thumbnail extraction then uses that count.
        mDuration = ((int) getDuration());
        initRangeSeekBarView();
        startShootVideoThumbs(mContext, mThumbsTotalCount, 0, mDuration);
        isPrepared = true;
    }

    private void resetAtRightBound(int progress, int secProgress, int currentPosition, int duration) {
        if (currentPosition >= mRightProgressPos) {
            onVideoReset();
        }
    }

    /**
     * Builds the range bar only once. Videos up to the max shoot duration get 15 thumbnails across
     * the full width. Longer videos get proportionally more thumbnails and a wider strip, and the
     * selection starts at the max duration. For example, a video twice the max duration gives 30
     * thumbnails, a width of (mMaxWidth / 15) * 30, and an initial range of 0 to the max duration.
     */
    private void initRangeSeekBarView() {
        if (mRangeSeekBarView != null) {
            return;
        }

        int rangeWidth;
        mLeftProgressPos = 0;
        if (mDuration <= VideoUtils.getMaxShootDuration()) {
            mThumbsTotalCount = 15;
            rangeWidth = mMaxWidth;
            mRightProgressPos = mDuration;
        } else {
            mThumbsTotalCount = (int) (mDuration * 1.0f / (VideoUtils.getMaxShootDuration() * 1.0f) * 15.0f);
            // The integer division runs first, so each thumbnail's width is truncated before it is
            // multiplied.
            rangeWidth = mMaxWidth / 15 * mThumbsTotalCount;
            mRightProgressPos = VideoUtils.getMaxShootDuration();
        }
        mVideoThumbRecyclerView.addItemDecoration(new SpacesItemDecoration2(VideoUtils.ITEM_SPACING, mThumbsTotalCount));

        mRangeSeekBarView = new RangeSeekBarView(mContext, mLeftProgressPos, mRightProgressPos);

        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);

        // The bar is given a 3000 ms minimum span, which matches the 3 s check in onSaveVideo.
        mRangeSeekBarView.setMinShootTime(3000L);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);

        if (mSeekBarLayout != null) {
            mSeekBarLayout.addView(mRangeSeekBarView);
        }
        // If mDuration is 60000 ms and rangeWidth is 600 px, each pixel covers 100 ms.
        mAverageMsPx = mDuration * 1.0f / rangeWidth * 1.0f;

    }

    private final RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBarView.Thumb pressedThumb) {

            LogUtils.d(LogTags.TAG, "-----minValue----->>>>>>" + minValue);
            LogUtils.d(LogTags.TAG, "-----maxValue----->>>>>>" + maxValue);

            // The bar only knows times inside the visible window, so scrollPos is added to turn
            // them into positions in the whole video.
            mLeftProgressPos = minValue + scrollPos;
            mRightProgressPos = maxValue + scrollPos;
            LogUtils.d(LogTags.TAG, "-----mLeftProgressPos----->>>>>>" + mLeftProgressPos);
            LogUtils.d(LogTags.TAG, "-----mRightProgressPos----->>>>>>" + mRightProgressPos);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // Seeking happens only when the thumb is released: a playing video jumps to the
                // new start, and a stopped one is started from it.
                case MotionEvent.ACTION_UP:
                    if (PlayerHelper.getPlayer().isPlaying()) {
                        seekTo(mLeftProgressPos);
                    } else {
                        setSeekOnStart(mLeftProgressPos);
                        startPlayLogic();
                    }
                    break;
                default:
                    break;
            }
            if (mRangeSeekBarView != null) {
                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
            }
            setBottomTime();
        }
    };

    /**
     * Assumes every item has the width of the first visible one. For example, at position 2 with
     * 100 px items and the first visible child's left edge at -30, the result is 2 * 100 + 30 =
     * 230 px scrolled.
     */
    private int calcScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    public class OnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling settles, playback is moved to the new start the same way a range-bar
            // release does.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滑动状态停止
                if (PlayerHelper.getPlayer().isPlaying()) {
                    seekTo(mLeftProgressPos);
                } else {
                    setSeekOnStart(mLeftProgressPos);
                    startPlayLogic();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = calcScrollXDistance();
            // A value of minus the item spacing is treated as the unscrolled state. Otherwise the
            // spacing is added back and the pixels are converted to milliseconds; for example, 20
            // ms/px at scrollX 40 with spacing 10 gives 1000 ms.
            if (scrollX == -VideoUtils.ITEM_SPACING) {
                scrollPos = 0;
            } else {
                scrollPos = (long) (mAverageMsPx * (VideoUtils.ITEM_SPACING + scrollX));
            }
            // The range follows the offset back to the start too.
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            LogUtils.d(LogTags.TAG, "onScrolled >>>> mLeftProgressPos = " + mLeftProgressPos);
            if (mRangeSeekBarView != null) {
                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                mRangeSeekBarView.invalidate();
            }
            setBottomTime();

        }
    }

    private void addThumbToAdapter(Bitmap bitmap) {
        mVideoThumbAdapter.addBitmap(bitmap);
    }

    /**
     * Null bitmaps are dropped. The rest are posted with no delay so the adapter is updated from
     * the task runner and not from the extraction callback.
     */
    private void onThumbShot(@Nullable Bitmap bitmap, Integer integer) {
        if (null != bitmap) {
            TaskRunner.post("", new Runnable() {
                @Override
                public void run() {
                    addThumbToAdapter(bitmap);
                }
            }, 0L);
        }
    }

    /**
     * Loads a preview, sets up the source and starts playing. The range bar and thumbnails are
     * built later, when the player reports prepared.
     */
    public void initVideoURI(String videoPath) {
        loadThumb(videoPath);
        setUp(videoPath, true, "");
        startPlayLogic();
        if (mVideoShootTipTv != null) {
            mVideoShootTipTv.setText("左右滑动选取时长");
        }
    }

    /**
     * Shows the selected start time and the selected length.
     */
    private void setBottomTime() {
        // Integer division truncates to whole seconds, so 12900 ms is shown as 12 s.
        leftThumbsTime = RangeSeekBarView.convertSecondsToTime(mLeftProgressPos / 1000);
        rightThumbsTime = RangeSeekBarView.convertSecondsToTime((mRightProgressPos-mLeftProgressPos) / 1000);

        mTvStarTime.setText(leftThumbsTime);
        mTvDuration.setText("总长"+rightThumbsTime);
    }

    private void startShootVideoThumbs(final Context context, final int totalThumbsCount, long startPosition, long endPosition) {
        String pathUrl = mUrl;
        // Paths that are not content: URIs are percent-encoded with Uri.encode before Uri.parse;
        // content: URIs are passed through unchanged.
        if (!mUrl.startsWith("content:")) {
            pathUrl = Uri.encode(mUrl);
        }
        VideoUtils.shootVideoThumbs(context, Uri.parse(pathUrl), totalThumbsCount, startPosition, endPosition, (bitmap, integer) -> onThumbShot(bitmap, integer));
    }

    @Override
    public void onDestroy() {
        // Cancels pending thumbnail work and queued adapter updates before releasing the shared
        // player, so late bitmaps are not delivered after teardown.
        BackgroundExecutor.cancelAll("",true);
        TaskRunner.cancel("");
        PlayerHelper.release();
    }

    public void onSaveVideo() {
        // When the gate blocks, it returns silently with no message.
        if (FeatureGate.isBlocked()) {
            return;
        }
        // Selections shorter than 3000 ms stop here with a toast. Otherwise the listener, if one
        // is set, receives the URL, the start in milliseconds and the length in milliseconds.
        if (mRightProgressPos - mLeftProgressPos < 3000L) {
            Toast.makeText(mContext, "视频长不足3秒,无法上传", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnSaveTimeSizeListener != null) {
            mOnSaveTimeSizeListener.onSaveTimeSize(mUrl, mLeftProgressPos, mRightProgressPos - mLeftProgressPos);
        }

    }

    public void setOnSaveTimeSizeListener(OnSaveTimeSizeListener onSaveTimeSizeListener) {
        this.mOnSaveTimeSizeListener = onSaveTimeSizeListener;
    }
}
