/*
 * Lists picture filters by title and highlights the row whose filter is the adapter's current
 * filter. The current filter is set in the constructor or through setFilter. Setting it does not
 * redraw rows, so callers need to notify the adapter afterwards.
 */
package com.brivivel.tools.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.JImageFilter;
import com.brivivel.tools.bean.PicFilterInfo;

public final class PicFilterAdapter extends BaseQuickAdapter<PicFilterInfo, BaseViewHolder> {

  public JImageFilter filter;

  public PicFilterAdapter(final JImageFilter jImageFilter) {
    super(R.layout.T1);
    this.filter = jImageFilter;
  }

  @Override
  public void convert(final BaseViewHolder helper, final PicFilterInfo item) {
    final TextView textView = (TextView) helper.getView(R.id.t4);
    JImageFilter filter = null;
    // A null item or a null type leaves the text null instead of throwing.
    textView.setText(item != null && item.getType() != null ? item.getType().getTitle() : null);

    // 当前选中的滤镜高亮
    if (this.filter != null) {
      if (item != null) {
        filter = item.getType();
      }

      // This is a reference comparison: the row is highlighted only when its type is the same
      // object as the current filter.
      textView.setSelected(filter == this.filter);
    } else {
      // With no current filter, every row is unselected, including rows whose type is null.
      textView.setSelected(false);
    }
  }

  public final JImageFilter getFilter() {
    return this.filter;
  }

  public final void setFilter(final JImageFilter jImageFilter) {
    this.filter = jImageFilter;
  }
}
