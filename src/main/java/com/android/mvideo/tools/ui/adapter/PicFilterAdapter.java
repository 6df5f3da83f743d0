package com.android.mvideo.tools.ui.adapter;

import android.widget.TextView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.JImageFilter;
import com.android.mvideo.tools.bean.PicFilterInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0011\u0012\b\u0010\u000f\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0004\b\u0010\u0010\u000eJ!\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\b\u0010\u0005\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR$\u0010\u000f\u001a\u0004\u0018\u00010\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0007\u0010\n\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0011"},
   d2 = {"Lcom/android/mvideo/tools/ui/adapter/PicFilterAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/android/mvideo/tools/bean/PicFilterInfo;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "helper", "item", "L\u02ce\u02bd/\u02bb\ufe76;", "\u02bb", "(Lcom/chad/library/adapter/base/BaseViewHolder;Lcom/android/mvideo/tools/bean/PicFilterInfo;)V", "Lcom/android/mvideo/tools/bean/JImageFilter;", "Lcom/android/mvideo/tools/bean/JImageFilter;", "\u02bc", "()Lcom/android/mvideo/tools/bean/JImageFilter;", "\u02bd", "(Lcom/android/mvideo/tools/bean/JImageFilter;)V", "filter", "<init>", "app_defaultChannelRelease"},
   k = 1,
   mv = {1, 4, 1}
)
public final class PicFilterAdapter extends BaseQuickAdapter<PicFilterInfo, BaseViewHolder> {
   @Nullable
   private JImageFilter filter;

   public PicFilterAdapter(@Nullable JImageFilter filter) {
      super(R.layout.item_pic_filter);
      this.filter = filter;
   }

   @Nullable
   public final JImageFilter getFilter() {
      return this.filter;
   }

   public final void setFilter(@Nullable JImageFilter filter) {
      this.filter = filter;
   }

   @Override
   public void convert(@NotNull BaseViewHolder helper, @Nullable PicFilterInfo item) {
      TextView nameView = (TextView)helper.getView(R.id.mTVName);
      String title;
      if(item != null) {
         JImageFilter type = item.getType();
         if(type != null) {
            title = type.getTitle();
         } else {
            title = null;
         }
      } else {
         title = null;
      }

      nameView.setText(title);
      if(this.filter != null) {
         JImageFilter itemType = item != null ? item.getType() : null;
         nameView.setSelected(itemType == this.filter);
      } else {
         nameView.setSelected(false);
      }

   }
}
