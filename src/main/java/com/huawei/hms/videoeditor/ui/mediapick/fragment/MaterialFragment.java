/*
 * Shows material columns as a row of tabs above a ViewPager2, with one page per column. initData
 * copies the duration and any prior selection from the activity intent into extras, creates the
 * view model and registers the pick listener with MediaPickActivity. observeViewModel turns each
 * delivered column list into tabs and a pager adapter, shows error text, and watches a timeout
 * state. Tab clicks move the pager, and a tap on the error layout requests the columns again.
 * viewModel, tabs and the views must be set by initData and initViews before the observers and
 * listeners use them.
 */
package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.utils.LayoutDirectionUtils;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabItem;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;
import com.huawei.hms.videoeditor.ui.preview.MaterialViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Material Fragment
 */
public class MaterialFragment extends BaseFragment {
    private RelativeLayout errorLayout;
    private TextView errorText;
    private ViewPager2 viewPager;
    private TabTopLayout tabLayout;
    private List<TabItem<?>> tabs;
    private MaterialViewModel viewModel;
    private int currentPage = 0;
    /**
     * Replaced by a copy of each non-empty column list that buildTabs receives.
     */
    private List<MaterialsCutContent> contents = new ArrayList<>();
    /**
     * Built in initData: always holds the duration, and holds the selection list only when it is
     * non-empty.
     */
    private Bundle extras;
    /**
     * Registered with the activity in initData; removed in both onDestroy and release.
     */
    MediaPickActivity.PickListener pickListener = new MaterialPickListener(this);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        statusBarColorRes = R.color.media_crop_background;
        super.onCreate(bundle);
    }

    /*在页面销毁时取消监听*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MediaPickActivity)activity).removePickListener(pickListener);
        // Stops the timeout watcher along with the listener removal, so a late timeout event
        // cannot close the page after it is destroyed.
        timeoutWatcher.stop();
    }

    /**
     * The view argument is the tapped error layout and is not used; the error text switches to the
     * loading string while the columns are requested again, and buildTabs hides the layout once
     * they arrive.
     */
    private void showLoading(View view) {//显示加载页面
        errorText.setText(R.string.loading);
        viewModel.loadColumns();
    }

    @Override
    public int getLayoutId() {//设置布局
        return R.layout.fragment_material;
    }

    @Override
    public int getTitleResId() {//设置标题栏
        return 0;
    }

    @Override
    public void initToolbar() {//初始化标题栏
    }

    @Override
    public void observeViewModel() {//观察数据
        int pickedColor = ContextCompat.getColor(requireActivity(), R.color.tab_text_tint_color);
        int defaultColor = ContextCompat.getColor(requireActivity(), R.color.tab_text_default_color);
        // 8 dp converted to pixels once here and passed as both padding values of every tab.
        int padding = DisplayUtils.dp2Px(requireActivity(), 8.0f);
        viewModel.getColumns().observe(getViewLifecycleOwner(),
            materialsCutContents -> buildTabs(defaultColor, pickedColor, padding, materialsCutContents));//创建tabs
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getTimeoutState().observe(getViewLifecycleOwner(), new TimeoutObserver(this));
    }

    @Override
    public void setListeners() {//设置监听器
        // Tied to the fragment's own lifecycle rather than the view lifecycle used by the
        // observers in observeViewModel.
        timeoutWatcher.getTimeoutEvent().observe(this, this::handleTimeout);
        errorLayout.setOnClickListener(new ClickDelegate(this::showLoading));
        tabLayout.addTabSelectedListener((position, unPickedItem, pickedItem) -> selectTab(position, unPickedItem, pickedItem));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    @Override
    public void initData() {//初始化数据
        loadData();//加载数据
        ((MediaPickActivity)activity).addPickListener(pickListener);
        SafeIntent intent = new SafeIntent(activity.getIntent());
        ArrayList<MediaData> selectedList = intent.getParcelableArrayListExtra("select_result");
        long duration = intent.getLongExtra("duration", 0L);
        extras = new Bundle();
        extras.putLong("duration", duration);
        // For example, an intent with a duration but an empty selection list yields extras holding
        // only the duration.
        if (selectedList != null && selectedList.size() > 0) {
            extras.putParcelableArrayList("select_result", selectedList);
        }
        // 创建viewModel
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialViewModel.class);
        tabs = new ArrayList<>();
    }

    @Override
    public void release() {//释放数据的
        ((MediaPickActivity)activity).removePickListener(pickListener);
        timeoutWatcher.stop();
    }

    @Override
    public void initViews(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        tabLayout = view.findViewById(R.id.tab_top_layout);


        // In right-to-left layouts, scaleX -1 mirrors the tab strip horizontally; 1 restores
        // normal orientation if the direction changes.
        if (LayoutDirectionUtils.isRtl()) {
            tabLayout.setScaleX(-1);
        } else {
            tabLayout.setScaleX(1);
        }

        viewPager = view.findViewById(R.id.viewpager);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
    }

    /**
     * 创建tabs
     *
     * @param defaultTabColor tab默认颜色
     * @param pickedTabColor 选中tab颜色
     * @param padding 边距
     * @param materialsCutContents 素材信息
     */
    private void buildTabs(int defaultTabColor, int pickedTabColor, int padding,
        List<MaterialsCutContent> materialsCutContents) {
        // A null or empty list leaves the current tabs, pager and error layout untouched.
        if (materialsCutContents == null || materialsCutContents.size() <= 0) {
            return;
        }
        this.contents.clear();
        // The clear above empties the previous list; from here contents holds a copy of the list
        // delivered by the view model.
        this.contents = new ArrayList<>(materialsCutContents);
        errorLayout.setVisibility(View.INVISIBLE);
        // Old tabs are dropped so a repeated delivery rebuilds the strip instead of appending to
        // it.
        tabs.clear();
        // One tab per column, labelled with the column name, using the colors resolved in
        // observeViewModel.
        for (MaterialsCutContent materialsCutContent : materialsCutContents) {
            TabItem<MaterialsCutContent> tabItem =
                new TabItem(materialsCutContent.getContentName(), true, defaultTabColor, pickedTabColor, 16, 16,
                    padding, padding);
            tabs.add(tabItem);
        }
        MaterialPagerAdapter tabPagerAdapter = new MaterialPagerAdapter(this, getChildFragmentManager(), getLifecycle(), materialsCutContents);
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setTabItems(tabs);
        // Safe to read index 0 because the guard above ensures at least one column.
        tabLayout.setSelectedTab(tabs.get(0));
    }

    private void showError(String msg) {
        // Empty or null messages are ignored, so the current tabs stay visible.
        if (!TextUtils.isEmpty(msg)) {
            errorText.setText(msg);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handleTimeout(boolean isTimeout) {
        // Closes the page through the activity's back handling only when the timeout fires before
        // the fragment is finished.
        if (isTimeout && !finished) {
            SmartLog.e("MaterialFragment", "timeout, close this page");
            activity.onBackPressed();
        }
    }

    private void selectTab(int position, TabItem<?> unPickedItem, TabItem<?> pickedItem) {
        // The pager moves only when it is not already on the tapped position, and it jumps there
        // without the page-scroll animation.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);//不使用动画
        }
    }
}
