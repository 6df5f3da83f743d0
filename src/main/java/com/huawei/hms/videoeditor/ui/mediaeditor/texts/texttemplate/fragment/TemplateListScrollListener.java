/*
 * Drives paging and one-time exposure marking for a template grid. Two paths request the next
 * page. onScrolled fires while moving down with the last item fully visible. onScrollStateChanged
 * fires when scrolling stops on the last item once the adapter shows every loaded template. The
 * idle path runs only while the scroll-loaded flag is false, and onScrolled sets that flag to true
 * after its own request. Both paths bump the page counter before calling loadTemplates.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

class TemplateListScrollListener extends RecyclerView.OnScrollListener {
    final TextTemplateItemFragment fragment;

    public TemplateListScrollListener(TextTemplateItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The count test requires the adapter to hold at least as many items as the fragment's
        // template list, so the idle path waits until loaded items are shown.
        if (RecyclerView.SCROLL_STATE_IDLE == newState
                && TextTemplateItemFragment.getAdapter(this.fragment).getItemCount() >= TextTemplateItemFragment.getTemplateList(this.fragment).size()) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Load the next page once the list has settled on its last item
            if (!TextTemplateItemFragment.isScrollLoaded(fragment) && TextTemplateItemFragment.hasNextPage(fragment) && gridLayoutManager != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1) {
                TextTemplateItemFragment.increasePage(fragment);
                // The counter is raised first, so the request is for the following page: if the
                // current page is 1, page 2 is loaded.
                TextTemplateItemFragment.getTemplateViewModel(fragment).loadTemplates(TextTemplateItemFragment.getCategory(fragment), Integer.valueOf(TextTemplateItemFragment.getCurrentPage(fragment)));
                TextTemplateItemFragment.setScrollLoaded(fragment, false);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        // The 0 < dy test limits this path to downward scrolls; upward or purely horizontal
        // movement never requests a page here.
        if (TextTemplateItemFragment.hasNextPage(fragment) && gridLayoutManager != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1 && 0 < dy) {
            TextTemplateItemFragment.increasePage(fragment);
            TextTemplateItemFragment.getTemplateViewModel(fragment).loadTemplates(TextTemplateItemFragment.getCategory(fragment), Integer.valueOf(TextTemplateItemFragment.getCurrentPage(fragment)));
            TextTemplateItemFragment.setScrollLoaded(fragment, true);
        }

        if (gridLayoutManager != null) {
            int childCount = gridLayoutManager.getChildCount();
            int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            // Report the initially visible items only once
            if (firstVisibleItem != RecyclerView.NO_POSITION && childCount > 0 && !TextTemplateItemFragment.isExposureReported(fragment)) {
                // The flag is set before the loop, so later scroll events skip this block.
                TextTemplateItemFragment.setExposureReported(fragment, true);

                // The loop marks list entries 0 up to childCount - 1, counted from the start of
                // the list rather than from firstVisibleItem. Example: with 6 attached children,
                // items 0 to 5 are marked.
                for (int index = 0; index < childCount; index++) {
                    MaterialsCutContent content = (MaterialsCutContent) TextTemplateItemFragment.getTemplateList(this.fragment).get(index);
                    TextTemplateItemFragment.getAdapter(this.fragment).markExposed(content);
                }
            }
        }
    }
}
