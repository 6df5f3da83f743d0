/*
 * Scroll listener for the material list of AnimationPanelFragment that loads further pages and
 * posts a single exposure event. onScrolled records whether the last movement had a positive
 * horizontal delta. The first time items are laid out, it also posts the exposure. When scrolling
 * stops at the end of the list, onScrollStateChanged reads that flag and requests the next page
 * for the current column.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10007;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;

/**
 * Scrolling monitoring
 *
 */
class PanelScrollListener extends RecyclerView.OnScrollListener {

    final AnimationPanelFragment fragment;

    /**
     * True when the latest onScrolled x delta was positive; written in onScrolled and read in
     * onScrollStateChanged.
     */
    private boolean scrolledDown = false;

    public PanelScrollListener(AnimationPanelFragment animationPanelFragment) {
        this.fragment = animationPanelFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Loads only when scrolling is idle (state 0), more data exists, the last item is fully
        // visible and the last move was forward. Example: with 20 items, a last fully visible
        // position of 19 equals 20 - 1 and triggers a load.
        if (AnimationPanelFragment.hasMoreData(this.fragment) && linearLayoutManager != null && i == 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 && this.scrolledDown) {
            // The page counter is raised before loading, so the request asks for the new page
            // number.
            AnimationPanelFragment.increasePage(this.fragment);
            AnimationPanelFragment.getViewModel(this.fragment).loadMaterials(
                    (MaterialsCutContent) AnimationPanelFragment.getColumnList(this.fragment).get(AnimationPanelFragment.getColumnIndex(this.fragment)),
                    Integer.valueOf(AnimationPanelFragment.getPage(this.fragment)));
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // i is the horizontal delta; zero or negative counts as not forward.
        this.scrolledDown = i > 0;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int childCount;
        if (linearLayoutManager != null) {
            childCount = linearLayoutManager.getChildCount();
            // Needs a laid-out visible item and more than one material; the fragment's exposure
            // flag limits this to one post.
            if (linearLayoutManager.findFirstVisibleItemPosition() != -1 && childCount > 0 && !AnimationPanelFragment.isExposurePosted(this.fragment) && AnimationPanelFragment.getMaterialsList(this.fragment).size() > 1) {
                // The flag is set before posting, so later scroll callbacks skip this block.
                AnimationPanelFragment.setExposurePosted(this.fragment, true);
                SmartLog.w("AnimationPanelFragment", "HianalyticsEvent10007 postEvent");
                // Posts for the material at index 1, with a count one less than the number of
                // child views laid out.
                HianalyticsEvent10007.postEvent((MaterialsCutContent) AnimationPanelFragment.getMaterialsList(this.fragment).get(1), childCount - 1, System.currentTimeMillis(), true, 200);
            }
        }
    }
}
