/*
 * Keeps analytics state and the tab strip in step with the selected pager page. Each selection
 * stamps the request start and success times with the current clock and sets the category id from
 * the column at that position. When the position differs from the stored current position, it
 * selects the matching tab and stores the new position. The scroll callbacks only defer to the
 * base class.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.sdk.hianalytics.DottingBean;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabItem;

class TemplatePageChangeListener extends ViewPager2.OnPageChangeCallback {
    final TextTemplatePanelFragment panel;

    public TemplatePageChangeListener(TextTemplatePanelFragment textTemplatePanelFragment) {
        this.panel = textTemplatePanelFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        DottingBean.getInstance().setRequestStartTime(System.currentTimeMillis());
        DottingBean.getInstance().setRequestSuccessTime(System.currentTimeMillis());
        // The column list and tab list are indexed by the same page position, so both must stay
        // the same length as the pager.
        DottingBean.getInstance().setCategoryId(((MaterialsCutContent) TextTemplatePanelFragment.getColumnList(panel).get(position)).getContentId());
        // Reselecting the stored position leaves the tab bar untouched. Example: current 1, page 3
        // selected, so tab 3 is selected and 3 is stored.
        if (position != TextTemplatePanelFragment.getCurrentPosition(panel)) {
            TextTemplatePanelFragment.getTabLayout(panel).selectTab((TabItem) TextTemplatePanelFragment.getTabList(panel).get(position));
            TextTemplatePanelFragment.setCurrentPosition(panel, position);
        }
    }
}
