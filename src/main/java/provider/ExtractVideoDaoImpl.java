/*
 * Sticker-grid row provider for the gallery picker; the adapter routes items whose view type is
 * viewTypeTwo here, and each row shows the item's drawable in ivIcon.
 */
package provider;

import com.brivivel.tools.R;
import com.brivivel.tools.bean.PictureResponseBean;
import com.brivivel.tools.bean.PasterSelecterBaseResponseBean;
import com.brivivel.tools.ui.adapter.PasterSelectorAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row of the sticker grid for the gallery picker (type 2): shows its icon.
 */
public class ExtractVideoDaoImpl extends BaseItemProvider<PasterSelecterBaseResponseBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return PasterSelectorAdapter.viewTypeTwo;
    }

    @Override
    public int layout() {
        return R.layout.item_paster;
    }

    @Override
    public void convert(BaseViewHolder helper, PasterSelecterBaseResponseBean data, int position) {
        // The cast relies on every viewTypeTwo item being a PictureResponseBean; any other type
        // throws ClassCastException.
        helper.setImageResource(R.id.ivIcon, ((PictureResponseBean) data).getResInt());
    }
}
