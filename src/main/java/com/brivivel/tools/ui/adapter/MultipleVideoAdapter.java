package com.brivivel.tools.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.tools.R;
import com.brivivel.tools.bean.MultipleVideoInfo;
import com.brivivel.tools.widget.exo.CommandExoPlayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util3.ScreenUtils;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u0006\n\u0002\b\t\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR\"\u0010\u000f\u001a\u00020\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0007\u0010\n\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\"\u0010\u0016\u001a\u00020\u00108\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u0011\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0019"},
   d2 = {"Lcom/android/mvideo/tools/ui/adapter/MultipleVideoAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/android/mvideo/tools/bean/MultipleVideoInfo;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "helper", "item", "L\u02ce\u02bd/\u02bb\ufe76;", "\u02bb", "(Lcom/chad/library/adapter/base/BaseViewHolder;Lcom/android/mvideo/tools/bean/MultipleVideoInfo;)V", "", "I", "\u02bd", "()I", "\u02bf", "(I)V", "type", "", "\u02bc", "D", "()D", "\u02be", "(D)V", "height", "<init>", "()V", "app_defaultChannelRelease"},
   k = 1,
   mv = {1, 4, 1}
)
public final class MultipleVideoAdapter extends BaseQuickAdapter<MultipleVideoInfo, BaseViewHolder> {
   private int type = 1;
   private double height;

   public MultipleVideoAdapter() {
      super(R.layout.item_multiple_video);
   }

   @Override
   public void convert(@NotNull BaseViewHolder helper, @NotNull MultipleVideoInfo item) {
      View itemView = helper.itemView;
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      helper.addOnClickListener(new int[]{R.id.mConstantFillVideo, R.id.mTVReplace});
      CommandExoPlayView gsyVideo = (CommandExoPlayView)helper.getView(R.id.mGSYVideo);
      switch(this.type) {
      case 1:
         layoutParams.width = (ScreenUtils.getScreenWidth(this.mContext) - ScreenUtils.dp2px(this.mContext, 32.0F)) / 2;
         break;
      case 2:
         layoutParams.height = (int)(this.height / (double)2);
         break;
      case 3:
         layoutParams.height = (int)(this.height / (double)3);
         break;
      case 4:
         layoutParams.width = (ScreenUtils.getScreenWidth(this.mContext) - ScreenUtils.dp2px(this.mContext, 34.0F)) / 3;
         break;
      case 5:
         layoutParams.height = (int)(this.height / (double)2);
         break;
      case 6:
         layoutParams.height = (int)(this.height / (double)2);
      }

      if(TextUtils.isEmpty(item.getUrl())) {
         helper.setGone(R.id.mConstantFillVideo, true);
         helper.setGone(R.id.mLLMuteControl, false);
      } else {
         helper.setVisible(R.id.mConstantFillVideo, false);
         helper.setVisible(R.id.mLLMuteControl, true);
         gsyVideo.setUrl(item.getUrl());
         gsyVideo.start();
      }

   }

   public final int getType() {
      return this.type;
   }

   public final void setLayoutType(int type) {
      this.type = type;
   }

   public final double getHeight() {
      return this.height;
   }

   public final void setItemHeight(double height) {
      this.height = height;
   }
}
