/*
 * Binds edit-menu entries to list item views and forwards taps to an OnMenuItemClickListener. The
 * constructor works out one item size up front, and bindData applies it only in compact or forced
 * mode. bindData also dims disabled entries, resolves the icon and label from resource names with
 * fallbacks, and wires a click that reaches onMenuItemClicked. That method drops taps on disabled
 * entries before notifying the listener.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.CommonAdapter;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.utils.DeviceUtils;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;

import java.util.List;

public class EditMenuAdapter extends
        CommonAdapter<EditMenuBean> {
    private final boolean compactLayout;
    
    private OnMenuItemClickListener itemClickListener;
    
    /**
     * Applies the fixed item size even when compactLayout is false. It only affects items bound
     * after it is set.
     */
    private boolean forceLayout = false;
    
    /**
     * One LayoutParams instance is shared by every item view that gets resized.
     */
    private final ConstraintLayout.LayoutParams itemLayoutParams;
    
    public EditMenuAdapter(Context context, List<EditMenuBean> list, int layoutId,
                           boolean compactLayout) {
        super(context, list, layoutId);
        this.compactLayout = compactLayout;
        // Example: on a 1080 px wide screen the default width is 1080 / 6.5 = 166 px after
        // truncation. On a qualifying large screen it is 1080 / 12.5 = 86 px. The height is always
        // 64 dp converted to pixels.
        int defaultItemWidth = (int) (DisplayUtils.getScreenWidth(mContext) / 6.5f);
        int defaultItemHeight = DisplayUtils.dp2Px(mContext, 64.0f);
        // Narrower items on large screens
        int maxItemWidth = DeviceUtils.isLargeScreenDevice() && DeviceUtils.isLargeScreen(context) ?
                (int) (DisplayUtils.getScreenWidth(mContext) / 12.5f) : defaultItemWidth;
        itemLayoutParams = new ConstraintLayout.LayoutParams(maxItemWidth,
                defaultItemHeight);
    }
    
    public void setForceLayout(boolean forceLayout) {
        this.forceLayout = forceLayout;
    }
    
    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    @Override
    public void bindData(RViewHolder holder, EditMenuBean data,
                                       int position, int viewType) {
        // Outside compact or forced mode the item keeps the sizing from its layout file.
        if (compactLayout || forceLayout) {
            holder.itemView.setLayoutParams(itemLayoutParams);
        }
        holder.itemView.setEnabled(data.isEnable());
        // Disabled entries are drawn at 45% opacity and their item view is disabled.
        holder.setViewAlpha(R.id.iv_icon, data.isEnable() ? 1.0f : 0.45f);
        holder.setViewAlpha(R.id.tv_name, data.isEnable() ? 1.0f : 0.45f);
        
        // A resource id of 0 means the name did not resolve, so a missing icon falls back to the
        // logo drawable.
        int drawId = ItemDividerUtils.getDrawableId(mContext, data.getDrawableName());
        if (drawId != 0) {
            // This label lookup only feeds the debug log; the visible text is set below.
            int nameId = ItemDividerUtils.getStringId(mContext, data.getName());
            String name = nameId != 0 ? mContext.getString(nameId) : "";
            SmartLog.d("MenuAdapter",
                    "name:" + name + " name-length:" + name.length());
            holder.setImageResource(R.id.iv_icon, drawId);
        } else {
            holder.setImageResource(R.id.iv_icon, R.drawable.logo);
        }
        // A label name that does not resolve shows the "none" string instead.
        if (ItemDividerUtils.getStringId(mContext, data.getName()) != 0) {
            holder.setText(R.id.tv_name, ItemDividerUtils.getStringId(mContext,
                    data.getName()));
        } else {
            holder.setText(R.id.tv_name, R.string.none);
        }
        
        // The bound entry is stored on the view under editMenuTag so other code can read it back
        // from the view.
        holder.itemView.setTag(R.id.editMenuTag, data);
        
        // The lambda captures this bind's data, viewType and position, so a tap reports the values
        // from the most recent bind.
        holder.itemView.setOnClickListener(
                new ClickDelegate(v -> onMenuItemClicked(data, viewType, position, v)));
    }
    
    private void onMenuItemClicked(EditMenuBean data, int menuType,
                                   int itemPosition, View itemView) {
        // Disabled entries are rejected again at tap time, so the listener only hears about
        // enabled items.
        if (!data.isEnable()) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(menuType, itemPosition);
        }
    }
    
    public interface OnMenuItemClickListener {
        void onItemClick(int menuType, int itemPosition);
    }
}
