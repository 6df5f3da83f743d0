/*
 * Shows a list of notices as a ViewFlipper of single-line text views, one child per notice, and
 * reports taps on them. addNotice rebuilds the children from a list and keeps that list. Each
 * child's tag holds its index, which onClick uses to look the notice up and pass it, with the
 * index, to the registered listener.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.NoticeItemInfo;

import java.util.List;

public class NoticeView extends ViewFlipper implements View.OnClickListener {
    private Context mContext;
    private OnNoticeClickListener mOnNoticeClickListener;
    private List<NoticeItemInfo> mNotices;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mOnNoticeClickListener = listener;
    }

    public interface OnNoticeClickListener {
        void onNotieClick(int position, NoticeItemInfo noticeInfo);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        this.mContext = context;
        // Children switch every 4000 ms while flipping, using the in and out animations loaded
        // below.
        setFlipInterval(4000);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notify_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notify_out));
    }

    public void addNotice(List<NoticeItemInfo> notices) {
        // Old children are dropped first, so calling this again replaces the notices instead of
        // appending. The list reference is kept, not copied, so later edits to that list change
        // what onClick finds.
        removeAllViews();
        mNotices = notices;

        for (int position = 0; position < notices.size(); position++) {
            NoticeItemInfo noticeInfo = notices.get(position);
            TextView noticeView = new TextView(mContext);
            noticeView.setSingleLine();
            noticeView.setText(noticeInfo.getTitle());
            noticeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            noticeView.setEllipsize(TextUtils.TruncateAt.END);
            // Semi-transparent white text.
            noticeView.setTextColor(Color.parseColor("#CCFFFFFF"));
            noticeView.setGravity(Gravity.CENTER_VERTICAL);
            // The index stored here is the only link back from a tapped view to its notice.
            noticeView.setTag(position);
            noticeView.setOnClickListener(this);
            addView(noticeView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in addNotice; for example, a tap on the third child reads 2
        // and passes notices.get(2).
        int position = (int) v.getTag();
        NoticeItemInfo noticeInfo = mNotices.get(position);
        if (mOnNoticeClickListener != null) {
            mOnNoticeClickListener.onNotieClick(position, noticeInfo);
        }
    }
}
