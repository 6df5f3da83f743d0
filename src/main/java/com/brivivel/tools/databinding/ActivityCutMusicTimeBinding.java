/*
 * Binds the activity_cut_music_time layout to a LinearLayout root and twelve required children of
 * mixed widget types. inflate creates the tree, and bind resolves every child by id in one fixed
 * sequence, throwing at the first gap. A binding therefore either holds all twelve non-null
 * references or is never built.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.rangeview.RangeView;
import com.brivivel.tools.widget.wavelibrary.view.WaveformView;

public final class ActivityCutMusicTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView confirmCompose;

  @NonNull
  public final FrameLayout playFrame;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RangeView rangeView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView seekText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final ComposeView titleCompose;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Thirteen positional parameters, five of them TextViews and two ComposeViews. Equal types can
   * be swapped without a compile error, so any reordering here must be matched in the call at the
   * end of bind.
   */
  public ActivityCutMusicTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView mConfirm, @NonNull FrameLayout mFMPlayView,
      @NonNull ImageView mPlayView, @NonNull SeekBar mProgress, @NonNull RangeView mRangeView,
      @NonNull TextView mTVDuration, @NonNull TextView mTVEnd, @NonNull TextView mTVProgress,
      @NonNull TextView mTVSeek, @NonNull TextView mTVStart, @NonNull ComposeView mTitle,
      @NonNull WaveformView mWaveView) {
    this.rootView = rootView;
    this.confirmCompose = mConfirm;
    this.playFrame = mFMPlayView;
    this.playImage = mPlayView;
    this.progressBar = mProgress;
    this.rangeView = mRangeView;
    this.durationText = mTVDuration;
    this.endText = mTVEnd;
    this.progressText = mTVProgress;
    this.seekText = mTVSeek;
    this.startText = mTVStart;
    this.titleCompose = mTitle;
    this.waveformView = mWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root itself; passing true would return the
    // parent instead and break the LinearLayout cast in bind. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_cut_music_time, parent, false);
    // Attaching after inflation gives the same tree as inflating attached but keeps the returned
    // root. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id before searching, so the break carries the id of the view that
    // failed. Example: if mRangeView is missing, the first four lookups succeed, id holds
    // mRangeView, and the seven later views are never searched.
    missingId: {
      id = R.ViewIds.mConfirm;
      ComposeView confirmCompose = ViewBindings.findChildViewById(rootView, id);
      if (confirmCompose == null) {
        break missingId;
      }

      id = R.ViewIds.mFMPlayView;
      FrameLayout playFrame = ViewBindings.findChildViewById(rootView, id);
      if (playFrame == null) {
        break missingId;
      }

      id = R.ViewIds.mPlayView;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.ViewIds.mProgress;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.mRangeView;
      RangeView rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.ViewIds.mTVDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.ViewIds.mTVEnd;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.ViewIds.mTVProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.ViewIds.mTVSeek;
      TextView seekText = ViewBindings.findChildViewById(rootView, id);
      if (seekText == null) {
        break missingId;
      }

      id = R.ViewIds.mTVStart;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.ViewIds.mTitle;
      ComposeView titleCompose = ViewBindings.findChildViewById(rootView, id);
      if (titleCompose == null) {
        break missingId;
      }

      id = R.ViewIds.mWaveView;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // after every child has already been found.
      return new ActivityCutMusicTimeBinding((LinearLayout) rootView, confirmCompose, playFrame,
          playImage, progressBar, rangeView, durationText, endText, progressText, seekText,
          startText, titleCompose, waveformView);
    }
    // Reached only through a break. The resource name gives the message a readable id instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
