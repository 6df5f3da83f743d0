/*
 * Shows a list of notice titles as single-line text views that this ViewFlipper cycles through,
 * with a four-second interval and in/out animations loaded in init. addNotice rebuilds the child
 * views from a list and keeps that list. Each child is tagged with its index, so onClick maps a
 * tapped view back into the stored list and passes the position and item to the registered
 * listener.
 */
package com.brivivel.tools.widget;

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

import com.brivivel.tools.R;
import com.brivivel.tools.bean.NoticeItemInfo;

import java.util.List;

/**
 * 公告：多条公告轮流显示
 *
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {

    /**
     * Set in init and used by dp2px and addNotice to load resources and create the text views.
     */
    private Context mContext;
    /**
     * Kept by reference from the last addNotice call; onClick indexes into it by view tag, so its
     * order and size must match the views built from it.
     */
    private List<NoticeItemInfo> mNotices;
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels with the display density, truncating the fraction; for example, 12dp
     * at density 2.0 gives 24.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.mContext = context;
        // The interval is in milliseconds, so 4 * 1000 shows each notice for four seconds.
        this.setFlipInterval(4 * 1000); // 滚动间隔
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.e)); // 设置进入的动画
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.f)); // 设置退出动画
    }

    public void addNotice(List<NoticeItemInfo> notices) {
        // Clearing the old children first means repeated calls replace the notices instead of
        // appending to them.
        this.removeAllViews();
        this.mNotices = notices;
        for (int i = 0; i < notices.size(); i++) {
            NoticeItemInfo notice = notices.get(i);
            TextView tv = new TextView(mContext);
            tv.setSingleLine(); // 只有一行
            tv.setText(notice.getTitle()); // 公告题目
            // The DIP unit scales 12 with screen density only, not with the user's font-size
            // setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12); // 字体大小
            tv.setEllipsize(TextUtils.TruncateAt.END); // 设置结尾省略
            // The colour is ARGB: alpha 0xCC (204 of 255, about 80% opaque) over white.
            tv.setTextColor(Color.parseColor("#CCFFFFFF")); // 字体颜色
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTag(i); // 点击时用于取回公告位置
            tv.setOnClickListener(this);

            this.addView(tv, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // The tag set in addNotice is an Integer, which is unboxed back to the index here.
        int position = (int) v.getTag();
        NoticeItemInfo info = mNotices.get(position);
        // With no listener set, the click is ignored after the item has been looked up.
        if (mOnNoticeClickListener != null) {
            mOnNoticeClickListener.onNotieClick(position, info);
        }
    }

    /**
     * 公告栏点击事件监听器
     */
    public interface OnNoticeClickListener {
        // 当公告项被点击时触发此回调
        void onNotieClick(int position, NoticeItemInfo info);
    }

    /**
     * 设置公告栏点击事件监听器
     */
    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        // Only one listener is held; a later call replaces it, and null stops the callbacks.
        this.mOnNoticeClickListener = onNoticeClickListener;
    }
}
