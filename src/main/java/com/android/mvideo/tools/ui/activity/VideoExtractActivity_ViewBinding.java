/*
 * Wires VideoExtractActivity's layout to its fields and handlers. The constructor looks up each
 * view under a root view and assigns it to a target field. It attaches a text watcher to the URL
 * input and click listeners to six views, and unbind reverses all of it. Every click listener
 * forwards to the single target.onClickView, so that method has to tell the sources apart by view
 * id. Views that carry listeners are also kept in this object's own fields, because unbind still
 * needs them after the target's fields are nulled. The constructor must finish before unbind, and
 * unbind may run only once.
 */
package com.android.mvideo.tools.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.InfoStreamView;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;
import com.android.mvideo.tools.widget.exo.ExoMusicPlayerView;

import bindings.DebouncingClickListener;
import bindings.ViewFinder;

public class VideoExtractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private VideoExtractActivity target;

  /**
   * Kept alongside the watcher so unbind can remove it from the same view even after mETURLInput
   * has been nulled.
   */
  private View etInputView;

  /**
   * The one watcher instance attached to the input; removing it later needs this same reference.
   */
  private TextWatcher textWatcher;

  private View saveView;

  private View clearView;

  private View confirmView;

  private View changeMd5View;

  private View musicSaveView;

  private View imgSaveView;

  @UiThread
  public VideoExtractActivity_ViewBinding(VideoExtractActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoExtractActivity_ViewBinding(final VideoExtractActivity target, View source) {
    this.target = target;

    View view;
    // The input is looked up once and serves both the field and the watcher; the text names the
    // field and both callback methods bound to this id.
    view = ViewFinder.findRequiredView(source, R.id.et_input, "field 'mETURLInput', method 'afterTextChanged', and method 'onTextChanged'");
    target.mETURLInput = ViewFinder.castRequiredView(view, R.id.et_input, "field 'mETURLInput'", EditText.class);
    etInputView = view;
    // Only afterTextChanged and onTextChanged are forwarded to the activity; beforeTextChanged is
    // left empty.
    textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mGSYVideo = ViewFinder.findRequiredViewAsType(source, R.id.gsy_video, "field 'mGSYVideo'", PreviewGSYVideoPlayer.class);
    target.mMaterVideo = ViewFinder.findRequiredViewAsType(source, R.id.mMaterVideo, "field 'mMaterVideo'", LinearLayout.class);
    target.mMaterMusic = ViewFinder.findRequiredViewAsType(source, R.id.mMaterMusic, "field 'mMaterMusic'", LinearLayout.class);
    // Same pattern for each clickable view: find it, cast it into its field, keep the view for
    // unbind, then route clicks to onClickView.
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClickView'");
    target.mTvSave = ViewFinder.castRequiredView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_clean, "field 'mIVClean' and method 'onClickView'");
    target.mIVClean = ViewFinder.castRequiredView(view, R.id.iv_clean, "field 'mIVClean'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTempView = ViewFinder.findRequiredViewAsType(source, R.id.mTempView, "field 'mTempView'", InfoStreamView.class);
    // Bound without a cast, so this field is a plain View.
    target.mLoadingView = ViewFinder.findRequiredView(source, R.id.mLoadingView, "field 'mLoadingView'");
    view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClickView'");
    target.mTvConfirm = ViewFinder.castRequiredView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mMusicPlayView = ViewFinder.findRequiredViewAsType(source, R.id.mMusicPlayView, "field 'mMusicPlayView'", ExoMusicPlayerView.class);
    target.mLLImg = ViewFinder.findRequiredViewAsType(source, R.id.mLLImg, "field 'mLLImg'", LinearLayout.class);
    target.mVPImg = ViewFinder.findRequiredViewAsType(source, R.id.mVPImg, "field 'mVPImg'", ViewPager2.class);
    target.mTVImgNumber = ViewFinder.findRequiredViewAsType(source, R.id.mTVImgNumber, "field 'mTVImgNumber'", TextView.class);
    // This id and the next two are bound for clicks only; no target field receives them.
    view = ViewFinder.findRequiredView(source, R.id.tv_change_md5, "method 'onClickView'");
    changeMd5View = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mTVMusicSave, "method 'onClickView'");
    musicSaveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mTVImgSave, "method 'onClickView'");
    imgSaveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExtractActivity target = this.target;
    // A second call fails here instead of clearing listeners on views this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as unbound as soon as the check
    // passes.
    this.target = null;

    target.mETURLInput = null;
    target.mGSYVideo = null;
    target.mMaterVideo = null;
    target.mMaterMusic = null;
    target.mTvSave = null;
    target.mIVClean = null;
    target.mTempView = null;
    target.mLoadingView = null;
    target.mTvConfirm = null;
    target.mMusicPlayView = null;
    target.mLLImg = null;
    target.mVPImg = null;
    target.mTVImgNumber = null;

    ((TextView) etInputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etInputView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    changeMd5View.setOnClickListener(null);
    changeMd5View = null;
    musicSaveView.setOnClickListener(null);
    musicSaveView = null;
    imgSaveView.setOnClickListener(null);
    imgSaveView = null;
  }
}
