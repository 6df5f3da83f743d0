/*
 * Shows one column's materials in a three-column grid, loading them page by page and downloading
 * an item on demand. initData reads the column id, duration and prior selection from the arguments
 * and sets up the adapter. It also obtains this page's view model plus the parent fragment's and
 * activity's shared view models. observeViewModel issues the first request and appends each new
 * page, using requestCount both as the next page index and as the "first page" flag that controls
 * the loading and error layouts. Download progress, success and failure events are matched back to
 * list positions by content id. Parent events re-enable clicks or clear the selection.
 */
package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.hianalytics.DottingBean;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10003;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10006;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.view.decoration.GridSpacingDecoration;
import com.huawei.hms.videoeditor.ui.common.view.loading.LoadingIndicatorView;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MaterialItemAdapter;
import com.huawei.hms.videoeditor.ui.preview.MaterialDownloadManager;
import com.huawei.hms.videoeditor.ui.preview.MaterialItemViewModel;
import com.huawei.hms.videoeditor.ui.preview.MaterialViewModel;
import com.huawei.hms.videoeditor.ui.preview.SharedPickViewModel;

import bundle.BundleReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Material page fragment
 */
public class MaterialItemFragment extends BaseFragment implements MaterialDownloadManager.DownloadListener {
    /**
     * Holds only the column id set in initData; the same object is sent with requestCount for
     * every page request.
     */
    private final MaterialsCutContent requestContent = new MaterialsCutContent();
    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView indicator;
    private RecyclerView recyclerView;
    private MaterialItemAdapter adapter;
    private RelativeLayout errorLayout;
    private TextView errorText;
    /**
     * Receives the adapter's selection just before resetSelection clears it.
     */
    private int selectedPosition = -1;
    private List<MaterialsCutContent> contents;
    private MaterialViewModel parentViewModel;
    private MaterialItemViewModel viewModel;
    /**
     * Counts pages actually appended; it is incremented only in onContentsLoaded. Zero means
     * nothing is shown yet, which is the only state in which the loading and error layouts are
     * toggled.
     */
    private int requestCount = 0;
    /**
     * Mirrors the latest refresh state published by the view model.
     */
    private boolean refreshing = false;
    private boolean pending;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        statusBarColorRes = R.color.color_20;
        super.onCreate(bundle);
    }

    /*页面加载失败时点击重试*/
    private void onRetry(View view) {
        // A failure on the first page swaps the error layout for the loading indicator; for later
        // pages the same page index is simply requested again while the list stays visible.
        if (requestCount == 0) {//第一页加载失败
            errorLayout.setVisibility(View.GONE);//设置错误属性Gone
            loadingLayout.setVisibility(View.VISIBLE);//设置、加载属性visible
            indicator.show();
        }
        viewModel.loadMaterials(requestContent, requestCount);//加载素材列表逻辑
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_page;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.pager_recycler_view);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        indicator = view.findViewById(R.id.indicator);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void observeViewModel() {
        //初始化Loading加载页面
        loadingLayout.setVisibility(View.VISIBLE);
        indicator.show();//开始loading动画
        // The first request uses requestCount 0; its result reaches onContentsLoaded through the
        // observer attached below.
        viewModel.loadMaterials(requestContent, requestCount);
        // 监听素材列表
        viewModel.getMaterials().observe(this, this::onContentsLoaded);
        viewModel.getErrorMessage().observe(this, this::showError);//展示错误页面
        viewModel.getToastMessage().observe(this, this::showToast);
    }

    private void showToast(String text) {
        // The loading layout is hidden only while no page has loaded; the toast is shown in every
        // case.
        if (requestCount == 0) {
            loadingLayout.setVisibility(View.GONE);
            indicator.hide();
        }
        ToastUtils.makeText(activity, text, 0).show();
    }

    private void showError(String msg) {
        // The full error page appears only when the list is empty, so a failure while loading a
        // later page leaves the loaded items visible.
        if (!TextUtils.isEmpty(msg) && contents.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
            indicator.hide();
            errorText.setText(msg);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /*设置监听器（结果监听或操作事件监听）*/
    @Override
    public void setListeners() {
        //获取单例对象并注册监听
        MaterialDownloadManager.getInstance().addListener(this::onMediaChanged);
        //设置重试相关的监听器
        errorLayout.setOnClickListener(this::onRetry);
        //设置滑动修改请求页
        recyclerView.addOnScrollListener(new ScrollListener(this));
        //设置item的点击监听器
        adapter.setOnItemClickListener(new ItemClickListener(this));
        //设置下载进度监听
        viewModel.getDownloadProgress().observe(this, this::onProgress);
        //设置下载成功监听
        viewModel.getDownloadSuccess().observe(this, this::onDownloadSuccess);
        //设置下载失败监听
        viewModel.getDownloadFail().observe(this, this::onDownloadFailed);
        //设置加载更多监听
        parentViewModel.getLoadMoreEvent().observe(this, this::onLoadComplete);
        //设置重置选中监听
        parentViewModel.getResetSelectionEvent().observe(this, this::resetSelection);//重置选中后的item
        viewModel.getRefreshState().observe(this, this::setRefreshing);//设置刷新状态
    }

    @Override
    public void initData() {
        // 初始化adapter
        Bundle bundle = getArguments();
        // Reads columnId, duration (default 0) and select_result from the fragment arguments.
        BundleReader safeBundle = new BundleReader(bundle);
        String id = safeBundle.getString("columnId");
        requestContent.setContentId(id);

        long duration = safeBundle.getLong("duration", 0L);
        ArrayList<MediaData> selectedMedia = safeBundle.getParcelableArrayList("select_result");

        // 获取父容器viewModel
        parentViewModel = new ViewModelProvider(requireParentFragment(), viewModelFactory)//可更新父fragment的viewModel
            .get(MaterialViewModel.class);
        //初始化viewModel(可更新当前Fragment的viewModel)
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialItemViewModel.class);
        SharedPickViewModel mainViewModel =
            new ViewModelProvider(activity, viewModelFactory).get(SharedPickViewModel.class);

        // The adapter is given this same list, so later changes to contents followed by notify
        // calls are what the grid displays.
        contents = new ArrayList<>();//初始化素材列表
        //获取适配器对象，适配recycleView视图，并获得所支持的素材的内容列表和上下文
        adapter = new MaterialItemAdapter(context, contents);
        adapter.setDuration(duration);//设置duration相关
        if (selectedMedia != null) {
            adapter.setSelectedMedia(selectedMedia);
        }

        //三列网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        // Adds the 14.5 dp spacing only once, so running initData again on the same RecyclerView
        // does not double the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {//尚未添加装饰时添加间距装饰
            GridSpacingDecoration layoutDecoration =
                new GridSpacingDecoration(DisplayUtils.dp2Px(activity, 14.5f),
                    DisplayUtils.dp2Px(activity, 14.5f), ContextCompat.getColor(activity, R.color.black));
            recyclerView.addItemDecoration(layoutDecoration);
        }

        // With no item animator, notifyItemChanged redraws items in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMediaChanged(MediaData data) {
        // contents is null until initData has run, so events arriving earlier are dropped.
        if (contents == null) {
            return;
        }

        // Finds the first item whose local path equals the changed media's path, skipping items
        // that have no local path yet. After redrawing that item, a positive index starts an
        // analytics record with the import start time and content id; any other index deletes the
        // record.
        for (int i = 0; i < contents.size(); i++) {
            if (ItemDividerUtils.isEmpty(contents.get(i).getLocalPath())) {
                continue;
            }
            if (contents.get(i).getLocalPath().equals(data.getPath())) {
                adapter.notifyItemChanged(i);
                if (data.getIndex() > 0) {
                    HianalyticsEvent10003 hianalyticsEvent10003 = HianalyticsEvent10003.create(data.getPath());
                    if (hianalyticsEvent10003 != null) {
                        hianalyticsEvent10003.setStartImportTime(System.currentTimeMillis());
                        hianalyticsEvent10003.setContentId(contents.get(i).getContentId());
                    }
                } else {
                    HianalyticsEvent10003.delete(data.getPath());
                }
                break;
            }
        }
    }

    private void onContentsLoaded(List<MaterialsCutContent> materialsCutContents) {
        // On the first page, the request success time is recorded, the loader hidden and the list
        // cleared, so a reload replaces the list rather than appending to it.
        if (requestCount == 0) {//第一页
            DottingBean.getInstance().setRequestSuccessTime(System.currentTimeMillis());
            loadingLayout.setVisibility(View.GONE);
            indicator.hide();
            contents.clear();//清空已加载的内容
        }
        // If every delivered item is already present, nothing is appended and requestCount is not
        // advanced. For example, an empty page or a redelivered page of 12 known items leaves the
        // next request on the same index.
        if (!contents.containsAll(materialsCutContents)) {
            SmartLog.d("MaterialItemFragment", "materialsCutContents is not exist.");
            contents.addAll(materialsCutContents);
            adapter.notifyDataSetChanged();
            requestCount++;
        } else {
            SmartLog.d("MaterialItemFragment", "materialsCutContents is exist.");
        }
    }

    private void onLoadComplete(Boolean isLoadComplete) {
        // Any load-more event re-enables item clicks, whatever its value.
        adapter.setClickable(true);
    }

    private void onDownloadSuccess(DownloadStatusEvent event) {
        SmartLog.d("MaterialItemFragment", "success:" + event.getContent().getLocalPath());
        HianalyticsEvent10006.postEvent(event.getContent(), true, 0);
        // The item leaves the adapter's downloading set before the list is checked, so this
        // happens even when the position no longer matches.
        adapter.removeDownloadMaterial(event.getContentId());

        int position = event.getPosition();
        // 刷新
        if (position >= 0 && position < contents.size() && event.getContentId().equals(contents.get(position).getContentId())) {
            contents.set(position, event.getContent());
            adapter.notifyDataSetChanged();
            if (position == adapter.getSelectPosition()) {
                parentViewModel.setSelectedMaterial(contents.get(position));
            }
        }
    }

    private void onDownloadFailed(DownloadStatusEvent event) {
        // Clearing the downloading mark, re-enabling clicks, showing the toast and posting the
        // failure analytics happen whatever the position check below finds.
        adapter.removeDownloadMaterial(event.getContentId());
        int viewPagerIndex = event.getViewPagerIndex();

        int position = event.getPosition();
        // 刷新
        if (viewPagerIndex >= 0 && position < contents.size() && event.getContentId().equals(contents.get(position).getContentId())) {
            contents.set(position, event.getContent());
            adapter.notifyItemChanged(position);
        }
        adapter.setClickable(true);
        ToastUtils.makeText(activity, getString(R.string.result_illegal), 0).show();
        HianalyticsEvent10006.postEvent(event.getContent(), false, 0);
    }

    private void resetSelection(Boolean isResetSelection) {
        // The old selection is kept so that only that item is redrawn after the adapter's
        // selection is set to -1.
        selectedPosition = adapter.getSelectPosition();
        adapter.setSelectPosition(-1);
        adapter.notifyItemChanged(selectedPosition);
    }

    private void setRefreshing(Boolean isRefreshing) {
        refreshing = isRefreshing;
    }

    private void onProgress(DownloadStatusEvent event) {
        SmartLog.d("MaterialItemFragment", "progress:" + event.getProgress());
        int position = event.getPosition();
        // 刷新
        if (position >= 0 && position < contents.size() && event.getContentId().equals(contents.get(position).getContentId())) {
            // Only a visible item's progress bar is updated, directly, without rebinding; a null
            // holder means the item is off screen and the update is skipped.
            MaterialItemAdapter.ViewHolder holder =
                (MaterialItemAdapter.ViewHolder)recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ProgressBar progressView = holder.itemView.findViewById(R.id.item_progress);
                progressView.setProgress(event.getProgress());
            }
        }
    }

    /**
     * Copies the download URL and encryption key onto the content and marks it as downloading in
     * the adapter before the download starts. position and viewPagerIndex are passed along so the
     * progress, success and failure events can be matched back to this item.
     */
    private void applyDownloadUrl(MaterialsDownLoadUrlResp downloadUrlResp, MaterialsCutContent materialsCutContent,
        int position, int viewPagerIndex) {
        String downloadUrl = downloadUrlResp.getDownloadUrl();
        SmartLog.i("MaterialItemFragment", "downloadUrl value is : " + downloadUrl);
        materialsCutContent.setDownloadUrl(downloadUrl);//下载url
        materialsCutContent.setEncryptionKey(downloadUrlResp.getEncryptionKey());//加密密钥
        adapter.addDownloadMaterial(materialsCutContent);
        viewModel.downloadMaterial(position, viewPagerIndex, materialsCutContent);//执行素材信息下载
    }
}
