/*
 * Sticker-grid row provider for sticker pictures; the adapter routes items whose view type is
 * viewTypeOne here, and each row shows the item's drawable in ivIcon.
 */
package provider;

import com.brivivel.tools.R;
import com.brivivel.tools.bean.PasterResponseBean;
import com.brivivel.tools.bean.PasterSelecterBaseResponseBean;
import com.brivivel.tools.ui.adapter.PasterSelectorAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row of the sticker grid for a sticker picture (type 1): shows its icon.
 */
public class AppConfigDaoImpl extends BaseItemProvider<PasterSelecterBaseResponseBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return PasterSelectorAdapter.viewTypeOne;
    }

    @Override
    public int layout() {
        return R.layout.item_paster;
    }

    @Override
    public void convert(BaseViewHolder helper, PasterSelecterBaseResponseBean data, int position) {
        // The cast relies on every viewTypeOne item being a PasterResponseBean; any other type
        // throws ClassCastException.
        helper.setImageResource(R.id.ivIcon, ((PasterResponseBean) data).getResInt());
    }
}
