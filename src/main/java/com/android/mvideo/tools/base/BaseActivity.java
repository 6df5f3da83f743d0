/*
 * Abstract base for the app's screens that fixes the startup order for every subclass. First
 * onCreate optionally registers with EventBus and picks a status and navigation bar style by the
 * subclass's simple class name. It then passes the Intent extras to handleBundle and runs
 * initData. After that it inflates getLayoutId, binds ButterKnife, builds the toolbar and calls
 * initViews, onPostInit and onViewReady. Subclasses steer it through overridable hooks, and the
 * class shares helpers for a loading dialog, a single-video picker, permission checks, error
 * toasts, navigation and MobclickAgent pause/resume reporting.
 */
package com.android.mvideo.tools.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.utils.NetworkUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.umeng.analytics.MobclickAgent;

import dialog.LoadingDialog;
import dialog.LoadingDialog2;
import dialog.ProgressDialogs;

import util.GlideImageEngine;
import util.LogUtils;
import util.ToastUtils;

import eventbus.EventBusManager;

import toolbar.ToolbarView;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ToolbarView {
    /**
     * Simple name of the concrete subclass, not BaseActivity; it is used as the log tag when no
     * layout is set.
     */
    public final String className = getClass().getSimpleName();
    /**
     * The toolbar view fields stay null unless isToolbarEnabled returns true, because only
     * initToolbar assigns them.
     */
    public Toolbar toolbar;
    public ImageView toolbarBack;
    public TextView toolbarRightTv;
    public ImageView toolbarRightIcon;
    public TextView titleTv;
    /**
     * Created lazily by getPresenter and separate from loadingDialog, so dismissLoadingDialog does
     * not close it.
     */
    public LoadingDialog2 presenter;
    /**
     * Becomes true on the first window focus change and is never cleared here; showLoadingDialog
     * does nothing until then.
     */
    public boolean hasWindowFocus;
    private Unbinder unbinder;
    /**
     * Single reused instance, created on the first showLoadingDialog call that passes the focus
     * check.
     */
    private LoadingDialog loadingDialog;

    /**
     * 获取当前Activity布局的ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化Activity
     *
     * @param savedInstanceState 未处理的数据状态
     */
    public void onPostInit(Bundle savedInstanceState) {
    }

    /**
     * 初始化布局后的数据处理
     */
    public void onViewReady() {
    }

    /**
     * 初始化界面
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 是否开启EventBus
     *
     * @return 布尔值
     */
    public boolean isEventBusEnabled() {
        // Read again in onDestroy, so the value must not change between create and destroy, or the
        // register and unregister calls go out of step.
        return false;
    }

    /**
     * 是否开启自定义toolbar
     *
     * @return 布尔值
     */
    public boolean isToolbarEnabled() {
        // When true, initToolbar looks up the toolbar views by id, so the layout must contain all
        // five of them.
        return false;
    }

    /**
     * 拦截Back事件
     *
     * @return 布尔值
     */
    public boolean interceptBackPressed() {
        // Returning true swallows the back press, including the custom toolbar back button, which
        // also goes through onBackPressed.
        return false;
    }

    /**
     * 解析Intent数据
     *
     * @param bundle bundle
     */
    public void handleBundle(Bundle bundle) {
    }

    /**
     * 解析Intent数据后初始化数据
     *
     * @param savedInstanceState Intent中的Bundle
     */
    private void initBundleAndData(Bundle savedInstanceState) {
        // The argument is the Intent extras, which are null when the Intent carries none;
        // handleBundle is then skipped but initData still runs.
        if (savedInstanceState != null) {
            handleBundle(savedInstanceState);
        }
        initData();
    }

    /**
     * 生命周期
     * Activity 创建
     *
     * @param savedInstanceState 未处理的Bundle数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            //EventBus Enable
            EventBusManager.getInstance().register(this);
        }
        // Bar style is chosen by the runtime class's simple name, so renaming a subclass moves it
        // to the default branch without any error; unlisted names get the primary-color status bar
        // with the navigation bar hidden.
        switch (getClass().getSimpleName()) {
            case "VideoHistoryActivity":
                ImmersionBar.with(this)
                        //状态栏颜色
                        .statusBarColor(R.color.colorPrimary)
                        //隐藏状态栏或者导航栏或者两者，不写默认不隐藏
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        //解决状态栏和布局重叠问题
                        .fitsSystemWindows(true)
                        .navigationBarWithKitkatEnable(true)
                        .init();
                break;
            case "HistoryPreviewActivity":
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .flymeOSStatusBarFontColor(R.color.transparent)
                        .statusBarDarkFont(false)
                        .init();
                break;
            case "MainActivity":
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .flymeOSStatusBarFontColor(R.color.white)
                        .statusBarDarkFont(false)
                        .init();
                break;
            case "SplashActivity":
                //透明状态栏
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .init();
                break;
            case "RewordVideoActivity":
                ImmersionBar.with(this)
                        //隐藏状态栏或者导航栏或者两者，不写默认不隐藏
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
                break;
            case "PhotoDetailActivity":
                ImmersionBar.with(this)
                        .statusBarColor(R.color.black)
                        //隐藏状态栏或者导航栏或者两者，不写默认不隐藏
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .fitsSystemWindows(true)
                        .navigationBarWithKitkatEnable(true)
                        .init();
                break;
            case "VoiceChangeActivity":
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_333044)
                        //隐藏状态栏或者导航栏或者两者，不写默认不隐藏
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .fitsSystemWindows(true)
                        .navigationBarWithKitkatEnable(true)
                        .init();
                break;
            default:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.colorPrimary)
                        //隐藏状态栏或者导航栏或者两者，不写默认不隐藏
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .fitsSystemWindows(true)
                        .navigationBarWithKitkatEnable(true)
                        .init();
                break;
        }

        // The extras, not savedInstanceState, feed handleBundle, and initData runs before
        // setContentView and ButterKnife binding, so it must not touch views.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        //初始化数据
        initBundleAndData(bundle);
        //初始化Content
        initContent(savedInstanceState);
    }

    private void initContent(Bundle savedInstanceState){
        // A layout id of 0 skips inflation, binding, toolbar setup and initViews and only logs an
        // error; onPostInit and onViewReady still run, with no content view.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            //初始化Toolbar
            initToolbar();
            //初始化界面
            initViews();
        } else {
            LogUtils.e(className, "You must set a layoutID for activity first!");
        }

        //后续初始化
        onPostInit(savedInstanceState);
        //视图初始化结束
        onViewReady();
    }

    /**
     * 处理Back按键返回事件，如果不拦截或者不处理则交给Activity处理
     */
    @Override
    public void onBackPressed() {
        if (interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Acitvity 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusManager.getInstance().unregister(this);
        }
        // unbinder stays null when no layout was set, since binding only happens in initContent.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Activity 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);//统计时长
    }

    /**
     * Activity 恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(BaseActivity.this);//统计时长
    }

    /**
     * 窗口焦点状态改变
     *
     * @param hasFocus 是否有焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hasWindowFocus = true;
    }

    /**
     * Return 0 to keep the Toolbar's own up icon; any other value replaces it with toolbarBack and
     * a click handler that calls onBackPressed.
     */
    public int getNavigationIconRes() {
        return R.mipmap.ic_nav_btn_back_white;
    }

    private void onBackClicked(View v) {
        // onBackPressed can throw IllegalStateException, for example once fragment state has been
        // saved; the handler prints it instead of crashing.
        try {
            onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageView getRightIcon() {
        return toolbarRightIcon;
    }

    @Override
    public void setTitleText(String title) {
        // Null-checked, so with the toolbar disabled this is a no-op, unlike setRightIconRes and
        // setRightText.
        if (titleTv != null) {
            titleTv.setText(title);
        }

    }

    @Override
    public void setRightIconRes(int resId) {
        // Precondition: the toolbar is enabled and initToolbar has run; otherwise the right icon
        // and right text views are null.
        getRightIcon().setImageResource(resId);
    }

    @Override
    public void setRightText(String string) {
        toolbarRightTv.setText(string);
    }

    @Override
    public TextView getRightTextView() {
        return toolbarRightTv;
    }

    public void showDialogFragment() {
        // Each call shows a new dialog with an empty tag and keeps no reference, so nothing in
        // this class dismisses it.
        ProgressDialogs.FACTORY.create().show(getSupportFragmentManager(), "");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public LoadingDialog2 getPresenter() {
        if (null == presenter) {
            presenter = LoadingDialog2.FACTORY.create();
        }
        return presenter;
    }

    public int getTitleColor() {
        return getResources().getColor(R.color.white);
    }

    public int getToolbarColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    /**
     * The default 0 makes initToolbar hide the right icon; a non-zero value shows it with that
     * image.
     */
    public int getRightIconRes() {
        return 0;
    }

    /**
     * Must not return null, because initToolbar calls equals on it; an empty string hides the
     * right text view.
     */
    public String getRightText() {
        return "";
    }

    public int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    public String getTitleText() {
        return "";
    }

    public boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without looking at perms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w("TAG", "hasPermissions: API version < M, returning true by default");
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        // Returns false at the first permission not granted; an empty perms array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void initToolbar() {
        if (isToolbarEnabled()) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbarBack = (ImageView) findViewById(R.id.toolbar_back);
            toolbarRightTv = (TextView) findViewById(R.id.toolbarRightTv);
            toolbarRightIcon = (ImageView) findViewById(R.id.toolbarRightIcon);
            titleTv = (TextView) findViewById(R.id.tv_title);
            // After this the action bar is this toolbar; its built-in title is cleared so only
            // titleTv shows text.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            titleTv.setText(getTitleText());
            titleTv.setTextColor(getTitleColor());

            if (getNavigationIconRes() != 0) {
                // The default navigation icon is removed so only the custom toolbarBack image acts
                // as back.
                toolbar.setNavigationIcon(null);
                toolbarBack.setImageResource(getNavigationIconRes());
                toolbarBack.setOnClickListener(this::onBackClicked);
            }

            if (getRightIconRes() != 0) {
                toolbarRightIcon.setVisibility(View.VISIBLE);
                toolbarRightIcon.setImageResource(getRightIconRes());
            } else {
                toolbarRightIcon.setVisibility(View.GONE);
            }

            if (!getRightText().equals("")) {
                toolbarRightTv.setVisibility(View.VISIBLE);
                toolbarRightTv.setText(getRightText());
                toolbarRightTv.setTextColor(getRightTextColor());
            } else {
                toolbarRightTv.setVisibility(View.GONE);
            }

            // The default is colorPrimary; an override returning 0 keeps the toolbar's own
            // background.
            if (getToolbarColor() != 0) {
                toolbar.setBackgroundColor(getToolbarColor());
            }
        }
    }

    public void openPictureSelector() {
        // Opens a video-only gallery for exactly one item with the camera off; the result arrives
        // in onActivityResult with request code 188, which the subclass checks for.
        PictureSelector.create(BaseActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.createInstance())
                // 主题风格
                .theme(R.style.picture_WeChat_style)
                // 仿微信朋友圈自定义选择样式
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                // 是否分页加载
                .isPageStrategy(true)
                // 列表动画模式
                .setRecyclerAnimationMode(1)
                // 最大选择数量
                .maxSelectNum(1)
                // 最小选择数量
                .minSelectNum(1)
                // 是否开启Android Q沙盒文件转换
                .isAndroidQTransform(true)
                // 每行显示个数
                .imageSpanCount(4)
                // 未选择时是否可返回
                .isReturnEmpty(true)
                // 是否关闭Android Q裁剪之后更改图片宽高尺寸
                .closeAndroidQChangeWH(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                // 是否开启原图功能，支持多选时需配合setSelectionMode
                .isOriginalImageControl(false)
                // 多选或者单选
                .selectionMode(1)
                // 单选模式下是否直接返回
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                // 同步true或异步false 压缩默认同步
                .synOrAsy(true)
                // 是否隐藏底部控件
                .hideBottomControls(false)
                // 是否显示gif图片
                .isGif(false)
                // 裁剪框是否可拖拽
                .freeStyleCropEnabled(false)
                // 裁剪是否显示边框
                .showCropFrame(true)
                // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropGrid(true)
                // 是否开启点击声音
                .isOpenClickSound(false)
                .forResult(188);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        if (!hasWindowFocus) {//窗口获得焦点前不显示
            return;
        }
        // Created once and then reused; the isShowing check stops the same fragment from being
        // shown twice.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.FACTORY.create();
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    public void showErrorMessage(String msg) {
        // Being offline overrides any message; otherwise only the exact text "timeout" is
        // replaced. Example: when connected, "timeout" shows the timeout text and "404" shows
        // "404"; when offline, both show the connect-to-network text.
        if (!NetworkUtils.isConnected()) {
            msg = "请连接网络后重试";
        } else if ("timeout".equals(msg)) {
            msg = "请求超时,请重试";
        }
        ToastUtils.showToast(msg);
    }

    /**
     * 跳转(无Intent信息)
     *
     * @param clz 跳转目标
     */
    public void navigateTo(Class<?> clz) {
        // The Intent carries no extras, so a BaseActivity target gets null extras and skips
        // handleBundle.
        startActivity(new Intent(this, clz));
    }
}
