/*
 * Lists saved drafts with their cover, creation time, size and duration, plus a selection mark
 * used in delete mode. The adapter-wide editHistory flag decides whether the mark is visible, and
 * each item's isEdit flag decides whether it shows as selected. A full bind goes through convert.
 * A notify that carries the DELETE_ITEM payload goes through convertPayloads, which refreshes only
 * the mark.
 */
package com.brivivel.tools.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.CustomDraftInfo;

import java.util.List;

import app.util3.DurationUtils;
import app.util3.FileSizeUtils;
import app.util3.TimeFormatter;

public final class EditVideoHistoryAdapter extends BaseQuickAdapter<CustomDraftInfo, BaseViewHolder> {

    /**
     * One formatter instance is reused for every row's duration text.
     */
    public final DurationUtils durationUtils = new DurationUtils();
    public boolean editHistory;

    public EditVideoHistoryAdapter() {
        super(R.layout.D1);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CustomDraftInfo item) {
        Glide.with(this.mContext).load(item.getDraftCoverPath()).into((ImageView) helper.getView(R.id.Z2));
        helper.setText(R.id.V3, TimeFormatter.formatDateTime(item.getDraftCreateTime(), "yyyyMMdd HH:mm"));
        helper.setText(R.id.J4, FileSizeUtils.formatSize(this.mContext, item.getDraftSize()));
        helper.setText(R.id.b4, this.durationUtils.formatDuration((int) item.getDraftDuration()));
        helper.setVisible(R.id.H1, this.editHistory);
        ((ImageView) helper.getView(R.id.H1)).setSelected(item.isEdit());
    }

    // 局部刷新：删除模式切换时只更新选择框
    @Override
    public void convertPayloads(final BaseViewHolder helper, final CustomDraftInfo item, final List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);

        // Several payloads can arrive merged in one list. Values other than DELETE_ITEM are
        // ignored, and an empty list changes nothing here.
        for (final Object obj : payloads) {
            if ("DELETE_ITEM".equals(obj)) {
                helper.setVisible(R.id.H1, this.editHistory);
                ((ImageView) helper.getView(R.id.H1)).setSelected(item.isEdit());
            }
        }
    }

    public final DurationUtils getDurationUtils() {
        return this.durationUtils;
    }

    public final boolean isEditHistory() {
        return this.editHistory;
    }

    /**
     * Changing the flag does not redraw any rows by itself. Callers must notify the adapter, for
     * example with the DELETE_ITEM payload, before existing rows show the change.
     */
    public final void setEditHistory(final boolean editHistory) {
        this.editHistory = editHistory;
    }
}
