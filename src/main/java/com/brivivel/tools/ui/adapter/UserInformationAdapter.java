/*
 * Binds one expandable row for each UserInformationInfo. Each row has a title, a two-line detail
 * text and an arrow. The detail text joins two string resources with the nested item's objective
 * and scene. The item's expand flag sets the arrow's rotation and which views are visible.
 */
package com.brivivel.tools.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.UserInformationInfo;

public final class UserInformationAdapter extends BaseQuickAdapter<UserInformationInfo, BaseViewHolder> {
    public UserInformationAdapter() {
        super(R.layout.d2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable UserInformationInfo item) {
        // This runs on every bind, so the adapter's child-click listener gets taps on this view
        // for whichever row the recycled holder now shows.
        helper.addOnClickListener(R.id.D2);
        String text = mContext.getString(R.string.N5) + "：" + (item == null || item.getItem() == null ? null : item.getItem().getObjective()) + "\n"
                + mContext.getString(R.string.O5) + "：" + (item == null || item.getItem() == null ? null : item.getItem().getScene());
        helper.setText(R.id.T3, text).setGone(R.id.T3, item == null ? false : item.getExpand())
                .setText(R.id.N4, item == null ? null : item.getTitle());
        ImageView mArrow = helper.getView(R.id.i1);
        // Expanded rows turn the arrow to 270 degrees and show u5. Collapsed rows and null items
        // turn it to 90 degrees and hide it.
        if (item == null ? false : item.getExpand()) {
            mArrow.setRotation(270);
            helper.setGone(R.id.u5, true);
        } else {
            mArrow.setRotation(90);
            helper.setGone(R.id.u5, false);
        }
    }

}
