/*
 * Binds each CompileHistoryItem into a grid cell. convert sizes the cell from the screen width,
 * loads the item's cover with Glide, and fills in the formatted time and the name. The adapter
 * keeps no state of its own; the base adapter calls convert whenever a row is bound.
 */
package com.brivivel.tools.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;

import model.CompileHistoryItem;

import app.util3.ScreenUtils;
import app.util3.TimeFormatter;

public class CompileHistoryAdapter extends BaseQuickAdapter<CompileHistoryItem, BaseViewHolder> {

    public CompileHistoryAdapter() {
        super(R.layout.C1);
    }


    @Override
    public void convert(BaseViewHolder helper, CompileHistoryItem item) {
        // 两列等宽，高度为宽度的 4/3
        ConstraintLayout volLayout = helper.getView(R.id.n);
        ViewGroup.LayoutParams volLayoutParams = volLayout.getLayoutParams();
        // Subtracts 36dp of spacing from the screen width and halves the rest for two columns. For
        // example, a 1080px screen at 3x density gives (1080 - 108) / 2 = 486px.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 36.0F)) / 2;
        // Multiplies before dividing, so 486 becomes 648 instead of losing precision to an integer
        // 4/3.
        int itemHeight = itemWidth * 4 / 3;

        volLayoutParams.width = itemWidth;
        volLayoutParams.height = itemHeight;
        // Setting the params again is what applies the new size, including on a recycled cell.
        volLayout.setLayoutParams(volLayoutParams);
        ImageView mImageView = helper.getView(R.id.Z);
        // frame(1000000L) requests the frame at one second (the value is in microseconds), so a
        // video path gives a still image. The same drawable is shown while loading and on error.
        Glide.with(MYApplication.getInstance())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000L).error(R.drawable.k3).placeholder(R.drawable.k3))
                .load(item.getCoverPath())
                .into(mImageView);

        helper.setText(R.id.w7, TimeFormatter.formatTime(item.getTime()));
        helper.setText(R.id.A7, item.getName());

    }

}
