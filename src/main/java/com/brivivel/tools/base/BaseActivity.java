/*
 * Abstract base for the app's activities that fixes one start-up order. onCreate optionally
 * registers with EventBus and styles the window insets and bars by matching the subclass's simple
 * name. It then passes the intent extras on: handleExtras only when extras exist, onExtrasReady
 * always. Last it runs initContent: set content, initToolbar, initData, onViewBound, afterInit.
 * Subclasses must supply onExtrasReady and initData and may override the hook methods that drive
 * the toolbar, EventBus and back handling. It also holds shared helpers for loading dialogs (shown
 * only once the window has reported focus), permission dialogs and image or video pickers.
 */
package com.brivivel.tools.base;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import a4.SplashPolicy;

import a8.LocaleHelper;

import kotlin.Unit;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.brivivel.tools.R;
import com.brivivel.tools.dialog.LoadingDialog;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.dialog.PermissionDialog;

import analytics.AnalyticsTracker;

import kc.TitleBarView;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import app.util3.ImageEngineProvider;

public abstract class BaseActivity<V extends ViewBinding> extends LocalActivity<V>
        implements TitleBarView {

    /**
     * LoadingDialog
     */
    public LoadingDialog loadingDialog;
    /**
     * Created lazily by getLoadingProgressDialog.
     */
    public LoadingProgressDialog loadingProgressDialog;
    /**
     * The toolbar views are assigned only in initToolbar when isToolbarEnabled returns true, and
     * stay null otherwise.
     */
    public Toolbar toolbar;

    public TextView titleView;
    public ImageView backButton;
    public TextView rightTextView;
    public ImageView rightImageView;
    /**
     * Set to true by the first onWindowFocusChanged call, whether focus was gained or lost, and
     * never set back to false here; until then showLoading and showCancelableLoading return
     * without showing anything.
     */
    public boolean windowFocused;
    /**
     * Taken from the runtime class at construction, so each subclass gets its own name; the switch
     * in onCreate matches on it, so renaming an activity changes which styling it gets.
     */
    public final String simpleClassName  = getClass().getSimpleName();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        // onDestroy unregisters under the same check, so an override of useEventBus must give the
        // same answer at both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Activities not listed fall to the default branch and get the page_background navigation
        // bar styling.
        switch (simpleClassName) {
            case "SplashActivity" : {
                // The splash screen gets the insets listener only when SplashPolicy.isFullScreen
                // returns false; otherwise its insets are left alone.
                if (!SplashPolicy.isFullScreen()) {
                    applyInsetsListener(R.color.fullscreen_background, false);
                }
                break;
            }
            case "MainActivity" : {
                // The main screen is the only case that pads for the bottom system bar.
                applyInsetsListener(R.color.main_background, true);
                break;
            }
            case "PhotoDetailActivity" : {
                setNavigationBarColor(R.color.fullscreen_background);
                break;
            }
            case "ScanActivity" :
            case "VideoWallpaperDetailActivity" :{
                applyInsetsListener(R.color.fullscreen_background, false);
                break;
            }
            case "RewordVideoActivity" :{
                // Hides the system bars instead of padding for them.
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
                break;
            }
            case "HistoryPreviewActivity" :{
                ImmersionBar.with(this)
                        .transparentStatusBar()//透明状态栏
                        .flymeOSStatusBarFontColor(R.color.status_bar_font)
                        .statusBarDarkFont(false)
                        .init();
                break;
            }
            case "VideoHistoryActivity" : {
                setNavigationBarColor(R.color.page_background);
                break;
            }
            case "VoiceChangeActivity" : {
                setNavigationBarColor(R.color.voice_change_background);
                break;
            }

            default:{
                setNavigationBarColor(R.color.page_background);
            }
        }


        // getExtras may be null; handleIntentExtras deals with that case.
        final Bundle extras = getIntent().getExtras();
        handleIntentExtras(extras);
        // Runs after the extras are handled, so initData can already use values from
        // onExtrasReady.
        initContent(savedInstanceState);
    }





    /**
     * 返回按钮点击事件
     *
     * @param view
     */
    private void onBackClick(View view) {
        // An IllegalStateException from the back handling is printed instead of crashing on a
        // back-button tap.
        try {
            onBackPressed();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }


    public void afterInit() {
    }






    /**
     * 处理 Intent 数据
     * 注意：有数据时会优先调用
     * handleExtras 【获取到 Bundle】
     * onExtrasReady【处理数据】
     * initData【初始化其他】
     */
    public void handleExtras(Bundle bundle) {
    }



    /**
     * 初始化：Layout View 数据等
     */
    public void onViewBound(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // 释放绑定
        this.mBinding = null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.attach(newBase));//设置语言

    }

    /**
     * 是否在创建时注册、销毁时注销事件监听
     *
     * @return
     */
    public boolean useEventBus() {
        return false;
    }


    /**
     * When an override returns true, onBackPressed returns early and the back key does nothing.
     */
    public boolean isBackInterceptEnabled() {
        return false;
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so that analytics sees each pause and resume of every
        // subclass.
        AnalyticsTracker.INSTANCE.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.INSTANCE.onResume(this);
    }

    public abstract void onExtrasReady();

    public abstract void initData();

    @Override
    public void onBackPressed() {
        if (isBackInterceptEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    public void showLoading() {
        // Calls made during onCreate, such as from initData, are skipped because no focus change
        // has happened yet.
        if (!windowFocused) {
            return;
        }
        // One dialog instance is reused; the isShowing check stops a second show under the same
        // LoadingDialog tag.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Companion.newInstance();
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");

    }

    public void showCancelableLoading(boolean cancelable) {
        if (!windowFocused) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Companion.newInstance();
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        // The cancel flags stay on the reused instance, so a later showLoading keeps whatever was
        // set here last.
        loadingDialog.setCancelableOutside(cancelable);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");

    }


    /**
     * 在停止加载的时候调用
     */
    public void dismissLoading() {
        // Safe to call when loading was never shown, since a null or hidden dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public LoadingProgressDialog getLoadingProgressDialog() {
        if (loadingProgressDialog == null) {
            loadingProgressDialog = LoadingProgressDialog.Companion.newInstance();
        }
        return loadingProgressDialog;
    }

    public void navigateTo(Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
    }


    /**
     * getToolbarColor 标题栏背景色
     */
    public int getToolbarColor() {
        return getResources().getColor(R.color.page_background);
    }

    /**
     * 获取标题返回按钮图标
     *
     * @return 资源文件附属的ID
     */
    public int getBackIconRes() {
        // Non-zero by default, so initToolbar wires the custom back button unless a subclass
        // returns 0.
        return com.easy.exoplayer.R.mipmap.ic_back;
    }

    /**
     * 获取标题右侧按钮图标
     *
     * @return 资源文件附属的ID
     */
    public int getRightIconRes() {
        // 0 means no right icon, which makes initToolbar hide the right image view.
        return 0;
    }

    /**
     * 获取标题右侧文本
     *
     * @return 字符串
     */
    public String getRightText() {
        // An empty string makes initToolbar hide the right text view.
        return "";
    }

    /**
     * getRightTextColor 副标题字体颜色
     */
    public int getRightTextColor() {
        return getResources().getColor(R.color.title_text);
    }

    /**
     * 获取标题
     *
     * @return 默认为空
     */
    public String getTitleText() {
        return "";
    }

    /**
     * getTitleTextColor 标题字体颜色
     */
    public int getTitleTextColor() {
        return getResources().getColor(R.color.title_text);
    }

    /**
     * 初始化标题栏
     */
    public void initToolbar() {
        // Returning here leaves every toolbar view field null.
        if (!isToolbarEnabled()) {
            return;
        }
        this.toolbar = findViewById(R.id.Y6);
        this.backButton = findViewById(R.id.b7);
        this.rightTextView = findViewById(R.id.a7);
        this.rightImageView = findViewById(R.id.Z6);
        this.titleView = findViewById(R.id.x7);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar refers to it
        // here.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // 标题标签设置
        titleView.setText(getTitleText());
        titleView.setTextColor(getTitleTextColor());

        // The toolbar's own navigation icon is removed and the custom back button takes over,
        // routing through onBackPressed so that isBackInterceptEnabled still applies.
        if (getBackIconRes() != 0) {
            toolbar.setNavigationIcon(null);
            backButton.setImageResource(getBackIconRes());
            backButton.setOnClickListener(this::onBackClick);
        }

        if (getRightIconRes() != 0) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(getRightIconRes());
        } else {
            rightImageView.setVisibility(View.GONE);
        }

        if (!getRightText().equals("")) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(getRightText());
            rightTextView.setTextColor(getRightTextColor());
        } else {
            rightTextView.setVisibility(View.GONE);
        }


        // A color value of 0 (fully transparent) leaves the toolbar background unchanged.
        if (getToolbarColor() != 0) {
            toolbar.setBackgroundColor(getToolbarColor());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records that the window is ready for dialogs; the hasFocus value is not checked.
        windowFocused = true;
    }

    @Override
    public void setToolbarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    public void setRightText(String content) {
        // Requires the toolbar to have been enabled, since rightTextView is only assigned in
        // initToolbar.
        rightTextView.setText(content);
    }

    @Override
    public TextView getRightTextView() {
        return rightTextView;
    }

    @Override
    public ImageView getRightImageView() {
        return rightImageView;
    }

    @Override
    public void setRightImageResource(int resId) {
        getRightImageView().setImageResource(resId);
    }

    /**
     * onExtrasReady runs even when extras is null, so subclasses must allow for missing data
     * there.
     */
    public final void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            handleExtras(extras);
        }
        onExtrasReady();
    }

    public final void initContent(Bundle savedInstanceState) {
        // The content must be set before initToolbar, because findViewById searches this layout.
        setContentView(this.mBinding.getRoot());

        // 初始化标题栏
        initToolbar();

        initData();

        onViewBound(savedInstanceState);

        afterInit();
    }

    public void showPermissionDialog(String message) {

        // Created without callbacks; the dialog is shown under an empty tag.
        PermissionDialog dialog = PermissionDialog.Companion.newInstance(false, message, null, null);
        dialog.show(getSupportFragmentManager(), "");

    }

    public void showPermissionDialogWithCallbacks(Function1<? super View, Unit> onCancelClick, Function1<? super ActivityResult, Unit> onOpenCamera) {

        PermissionDialog dialog = PermissionDialog.Companion.newInstance(false, null, onCancelClick, onOpenCamera);
        dialog.show(getSupportFragmentManager(), "");

    }


    public void openVideoPicker() {

        // Video-only gallery with no camera entry and four items per row; the result comes back
        // under request code 188, the same code openImagePicker uses, so the result handler cannot
        // tell the two apart by code.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .isVideoPauseResumePlay(true)
                .setImageEngine(ImageEngineProvider.getEngine())
                .isDisplayCamera(false)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isPageStrategy(true)
                .setRecyclerAnimationMode(1)
                .setImageSpanCount(4)
                .setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(1)
                .isPreviewVideo(true)
                .isSyncCover(true)
                .isGif(false)
                .isOpenClickSound(false)
                .forResult(188);

    }

    /**
     * Same setup as openVideoPicker but for images, with video preview off.
     */
    public void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.getEngine())
                .isDisplayCamera(false)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isPageStrategy(true)
                .setRecyclerAnimationMode(1)
                .setImageSpanCount(4)
                .setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(1)
                .isPreviewVideo(false)
                .isSyncCover(true)
                .isGif(false)
                .isOpenClickSound(false)
                .forResult(188);

    }

    /**
     * Pads the decor view with the left and right system-bar insets and, when includeBottomInset
     * is set, the bottom one; the top padding is kept as it is. Example: a 48 px navigation bar
     * gives bottom padding 48 with the flag and 0 without it. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    public final void applyInsetsListener(int colorResId, boolean includeBottomInset) {
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (includeBottomInset) {
                v.setPadding(systemBars.left, v.getPaddingTop(), systemBars.right, systemBars.bottom);
            } else {
                v.setPadding(systemBars.left, v.getPaddingTop(), systemBars.right, 0);
            }

            v.setBackgroundResource(colorResId);

            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Unlike applyInsetsListener it pads all four sides, top included, and from Android Q it turns
     * off the contrast scrim so the navigation bar shows the background color. Both methods set
     * the decor view's single insets listener, so a later call replaces an earlier one.
     */
    public void setNavigationBarColor(int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setBackgroundResource(colorResId);
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

    }
}
