/*
 * Base fragment that inflates and ButterKnife-binds a subclass layout, then runs a fixed setup
 * order: initArgs, initView, and initData through lazyLoad. initData runs only once both
 * onActivityCreated and the first onResume have called lazyLoad, so it waits for whichever comes
 * second. Later resumes go to onResumeAgain instead. Each resume and pause reports pageName to
 * MobclickAgent page tracking. Subclasses can opt into paired u2bd calls tied to the view
 * lifetime, and loading, progress and permission dialogs are created on demand under the child
 * fragment manager.
 */
package com.android.mvideo.tools.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.mvideo.tools.dialog.LoadingDialog;
import com.android.mvideo.tools.dialog.LoadingProgressDialog;
import com.android.mvideo.tools.dialog.PermissionDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.umeng.analytics.MobclickAgent;

import u1427u674.u2bd;

import engine.PictureImageEngine;

import u640u2cb.u2bbu2071_2;

public abstract class BaseFragment extends Fragment {
   /**
    * Set in onAttach from the host context and null before attach.
    */
   public AppCompatActivity activity;
   public LoadingDialog loadingDialog;
   public LoadingProgressDialog progressDialog;
   /**
    * Captured in onCreateView and passed to both the page-start and page-end analytics calls, so
    * the two calls use the same name.
    */
   public String pageName;
   // 是否显示在屏幕上
   public boolean resumed;
   // 懒加载是否已被调用过一次
   public boolean ready;
   /**
    * Separates the first onResume, which feeds lazyLoad, from later resumes, which call
    * onResumeAgain; it is never set back to true.
    */
   public boolean firstResume = true;

   public void initArgs() {
   }

   /**
    * Layout resource to inflate; returning 0 skips inflation and ButterKnife binding.
    */
   public abstract int getLayoutId6();

   public abstract void initView();

   public abstract void initData();

   public void dismissLoading() {
      if (loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.dismiss();
      }
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Paired with the u2bd call in onDestroyView, so an override must return the same value at
      // both points.
      if (this.isEventBusEnabled()) {
         u2bd.ˆ().ⁱ(this);
      }
      this.initArgs();
      this.initView();
      // First of the two lazyLoad calls, which on a fresh fragment only sets ready; if the view is
      // recreated while ready is already true, initData runs here directly.
      this.lazyLoad();
   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      // The cast throws ClassCastException when the host is not an AppCompatActivity.
      activity = (AppCompatActivity) context;
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      pageName = getClass().getSimpleName();
      if (this.getLayoutId6() != 0) {
         View view = inflater.inflate(this.getLayoutId6(), container, false);
         ButterKnife.bind(this, view);
         // Runs after binding, so the hook can use ButterKnife-bound fields.
         onViewBound();
         return view;
      } else {
         return super.onCreateView(inflater, container, savedInstanceState);
      }
   }

   public void onViewBound() {
   }

   public boolean isEventBusEnabled() {
      return false;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (this.isEventBusEnabled()) {
         u2bd.ˆ().ᐧᐧ(this);
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPageEnd(pageName);
      // The hook runs before resumed is cleared, so it still sees resumed as true.
      onPaused();
      resumed = false;
   }

   public void onPaused() {

   }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart(pageName);
      resumed = true;
      if (firstResume) {
         firstResume = false;
         // Second lazyLoad call in the normal order, which is the one that runs initData.
         lazyLoad();
      } else {
         onResumeAgain();
      }
   }

   public void onResumeAgain() {
      //切换回来
   }

   public void showLoading() {
      // The dialog is created once and reused, and the isShowing check keeps a second copy with
      // the same tag from being added.
      if (loadingDialog == null) {
         loadingDialog = LoadingDialog.FACTORY.create();
      }

      if (!loadingDialog.isShowing()) {
         loadingDialog.show(getChildFragmentManager(), "LoadingDialog");
      }

   }

   public void showPermissionDialog(View.OnClickListener c, ActivityResultCallback<ActivityResult> r) {
      // Both listeners go through notifyClick and notifyResult, so either one may be null.
      PermissionDialog.FACTORY
         .newInstance(view -> notifyClick(c, view), result -> notifyResult(r, result))
         .show(getChildFragmentManager(), "PermissionDialog");
   }

   public LoadingProgressDialog getProgressDialog() {
      if (progressDialog == null) {
         progressDialog = LoadingProgressDialog.FACTORY.create();
      }

      return progressDialog;
   }

   // 第二次调用时（onActivityCreated 与首次 onResume 都已执行）才加载数据
   public void lazyLoad() {
      // ready is never reset, so once it is set every further call runs initData immediately.
      if (ready) {
         initData();
      } else {
         ready = true;
      }

   }

   public void openVideoPicker(int code) {
      // Opens a video-only gallery with no camera entry, a four-column grid and paged loading; the
      // selection comes back under request code code.
      PictureSelector.create(this)
         .openGallery(SelectMimeType.ofVideo()).isVideoPauseResumePlay(true)
         .setImageEngine(PictureImageEngine.getInstance())
         .isDisplayCamera(false)
         .setSelectorUIStyle(new PictureSelectorStyle())
         .isPageStrategy(true)
         .setRecyclerAnimationMode(1)
         .setImageSpanCount(4)
         .setRequestedOrientation(-1)
         .setSelectionMode(1)
         .isPreviewVideo(true)
         .isSyncCover(true)
         .isGif(false)
         .isOpenClickSound(false)
         .forResult(code);
   }

   /**
    * Forwards the click only when a listener exists, and always returns null.
    */
   public static u2bbu2071_2 notifyClick(View.OnClickListener c, View v) {
      if (c != null) {
         c.onClick(v);
      }
      return null;
   }

   public static u2bbu2071_2 notifyResult(ActivityResultCallback<ActivityResult> c, ActivityResult v) {
      if (c != null) {
         c.onActivityResult(v);
      }
      return null;
   }

}
