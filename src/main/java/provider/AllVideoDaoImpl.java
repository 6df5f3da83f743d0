/*
 * Sticker-grid row provider for the text sticker; the adapter routes items whose view type is
 * viewTypeThree here, and each row shows the item's drawable in ivIcon.
 */
package provider;

import com.brivivel.tools.R;
import com.brivivel.tools.bean.TextScrawlResponseBean;
import com.brivivel.tools.bean.PasterSelecterBaseResponseBean;
import com.brivivel.tools.ui.adapter.PasterSelectorAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row of the sticker grid for the text sticker (type 3): shows its icon.
 */
public class AllVideoDaoImpl extends BaseItemProvider<PasterSelecterBaseResponseBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return PasterSelectorAdapter.viewTypeThree;
    }

    @Override
    public int layout() {
        return R.layout.item_paster;
    }

    @Override
    public void convert(BaseViewHolder helper, PasterSelecterBaseResponseBean data, int position) {
        // The cast relies on every viewTypeThree item being a TextScrawlResponseBean; any other
        // type throws ClassCastException.
        helper.setImageResource(R.id.ivIcon, ((TextScrawlResponseBean) data).getResInt());
    }
}
