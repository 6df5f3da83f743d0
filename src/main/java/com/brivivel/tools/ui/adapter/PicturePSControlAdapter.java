package com.brivivel.tools.ui.adapter;

import com.brivivel.tools.R;
import com.brivivel.tools.bean.PicturePSControlInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ!\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\b\u0010\u0005\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"},
   d2 = {"Lcom/android/mvideo/tools/ui/adapter/PicturePSControlAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/android/mvideo/tools/bean/PicturePSControlInfo;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "helper", "item", "L\u02ce\u02bd/\u02bb\ufe76;", "\u02bb", "(Lcom/chad/library/adapter/base/BaseViewHolder;Lcom/android/mvideo/tools/bean/PicturePSControlInfo;)V", "<init>", "()V", "app_defaultChannelRelease"},
   k = 1,
   mv = {1, 4, 1}
)
public final class PicturePSControlAdapter extends BaseQuickAdapter<PicturePSControlInfo, BaseViewHolder> {
   public PicturePSControlAdapter() {
      super(R.layout.W1);
   }

   @Override
   public void convert(@NotNull BaseViewHolder helper, @Nullable PicturePSControlInfo item) {
      helper.setText(R.id.N4, item != null ? item.getTitle() : null);
   }
}
