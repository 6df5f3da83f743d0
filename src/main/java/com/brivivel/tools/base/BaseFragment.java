/*
 * Base fragment over a view-binding LocalFragment that runs a fixed startup sequence and offers
 * shared dialog and picker helpers. onAttach keeps the host activity, onCreateView records the
 * page tag and calls onViewInflated, and onActivityCreated optionally registers with EventBus
 * before calling initView, initData and requestData. requestData and onResume share the
 * dataRequested and pendingFirstLoad flags so that loadData first runs on the first resume, and
 * later resumes call onResumeRefresh instead. Loading and permission dialogs are shown through the
 * child fragment manager.
 */
package com.brivivel.tools.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.brivivel.tools.dialog.LoadingDialog;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.dialog.PermissionDialog;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import app.util3.ImageEngineProvider;

public abstract class BaseFragment<V extends ViewBinding> extends LocalFragment<V> {

	/**
	 * 返回true时在生命周期中注册订阅
	 */
	public boolean isEventBusEnabled() {
		return false;
	}

	/**
	 * 首次调用requestData后为true，之后再调用时才加载数据
	 */
	public boolean dataRequested;
	/**
	 * 首次onResume之前为true
	 */
	public boolean pendingFirstLoad = true;
	/**
	 * True from onResume until the end of onPause; it is cleared after onPaused runs, so that hook
	 * still sees true.
	 */
	public boolean resumed;
	/**
	 * Set in onAttach by casting the context, so a host that is not an AppCompatActivity fails
	 * there with ClassCastException.
	 */
	public AppCompatActivity activity;
	/**
	 * Created lazily by showLoading and reused for every later show and dismiss.
	 */
	public LoadingDialog loadingDialog;
	public LoadingProgressDialog loadingProgressDialog;

	/**
	 * Holds the runtime subclass's simple name, not BaseFragment, and is the key for the analytics
	 * page start and end calls.
	 */
	public String pageTag;

	/**
	 * Creates the dialog once and returns early while it is showing, so the same instance is never
	 * shown twice under the "LoadingDialog" tag.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.Companion.newInstance();
		}
		if (loadingDialog.isShowing()) {
			return;
		}
		loadingDialog.show(getChildFragmentManager(), "LoadingDialog");
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Passes false and no text; each wrapper skips a null listener and returns null as its result.
	 */
	public void showPermissionDialog(View.OnClickListener onCancelClick, ActivityResultCallback<ActivityResult> onResult) {
		PermissionDialog.Companion.newInstance(false,
						null,
						view -> {
							if (onCancelClick != null) {
								onCancelClick.onClick(view);
							}
								return null;
						},
				result -> {
							if (onResult != null) {
								onResult.onActivityResult(result);
							}
								return null;
						})
				.show(getChildFragmentManager(), "PermissionDialog");
	}

	/**
	 * Same as showPermissionDialog, but passes the given text to the dialog.
	 */
	public void showPermissionDialogWithText(String text, View.OnClickListener onCancelClick, ActivityResultCallback<ActivityResult> onResult) {
		PermissionDialog.Companion.newInstance(false,
						text,
						view -> {
					if (onCancelClick != null) {
						onCancelClick.onClick(view);
					}
					return null;
				},
				result -> {
					if (onResult != null) {
						onResult.onActivityResult(result);
					}
					return null;
				})
				.show(getChildFragmentManager(), "PermissionDialog");
	}

	/**
	 * Forwards requestSecond as the first argument, where the other two permission helpers always
	 * pass false.
	 */
	public void showPermissionDialogRequest30(boolean requestSecond,
																						View.OnClickListener onCancelClick,
																						ActivityResultCallback<ActivityResult> onResult) {
		PermissionDialog.Companion.newInstance(requestSecond,
						null,
						view -> {
					if (onCancelClick != null) {
						onCancelClick.onClick(view);
					}
					return null;
				},
				result -> {
					if (onResult != null) {
						onResult.onActivityResult(result);
					}
					return null;
				})
				.show(getChildFragmentManager(), "PermissionDialog");
	}

	public abstract void initData();

	public void initView() {
		//empty
	}

	/**
	 * Opens the gallery for videos only, with no camera entry, no GIFs and four columns; the
	 * picked result comes back under requestCode.
	 */
	public void openVideoSelector(int requestCode) {
		PictureSelector.create(this)
				.openGallery(
						SelectMimeType.ofVideo()
				)
				.isVideoPauseResumePlay(true)
				.setImageEngine(ImageEngineProvider.getEngine())
				.isDisplayCamera(false)
				.setSelectorUIStyle(new PictureSelectorStyle())
				.isPageStrategy(true)
				.setRecyclerAnimationMode(1)
				.setImageSpanCount(4)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.setSelectionMode(1)
				.isPreviewVideo(true)
				.isSyncCover(true)
				.isGif(false)
				.isOpenClickSound(false)
				.forResult(requestCode);
	}

	/**
	 * Trace: the call from onActivityCreated only sets the flag, and the call from the first
	 * onResume finds it set and runs loadData. Any later call reloads immediately.
	 */
	public void requestData() {
		if (dataRequested) {
			loadData();
		} else {
			dataRequested = true;
		}
	}

	public abstract void loadData();

	public void onResumeRefresh() {
		//empty
	}

	/**
	 * Lazily creates one progress dialog and returns that same instance on every call.
	 */
	public LoadingProgressDialog getLoadingProgressDialog() {
		if (loadingProgressDialog == null) {
			loadingProgressDialog = LoadingProgressDialog.Companion.newInstance();
		}
		return loadingProgressDialog;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// isEventBusEnabled must return the same value here and in onDestroyView, so that each
		// registration made when the view is built is undone when it is destroyed.
		if (isEventBusEnabled()) {
			EventBus.getDefault().register(this);
		}
		initView();
		initData();
		requestData();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.activity = (AppCompatActivity) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Set before the view is built, so onViewInflated and the analytics calls in onResume and
		// onPause can read it.
		pageTag = getClass().getSimpleName();
		View view = super.onCreateView(inflater, container, savedInstanceState);
		onViewInflated();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isEventBusEnabled()) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end is reported before onPaused runs and before resumed is cleared.
		AnalyticsTracker.INSTANCE.onPageEnd(pageTag);
		onPaused();

		resumed = false;

	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.INSTANCE.onPageStart(pageTag);

		resumed = true;

		// First resume: the flag is cleared and requestData runs loadData, because
		// onActivityCreated already set dataRequested. Second resume: only onResumeRefresh is
		// called.
		if (pendingFirstLoad) {
			pendingFirstLoad = false;
			requestData();
		} else {
			onResumeRefresh();
		}
	}

	/**
	 * 当fragment的结构刚刚初始化完成之后，或者从回退栈恢复时触发
	 */
	public void onViewInflated() {
		//empty
	}

	public void onPaused() {
		//empty
	}
}
