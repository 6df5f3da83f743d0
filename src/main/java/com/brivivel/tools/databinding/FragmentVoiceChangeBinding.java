/*
 * Holds typed references to the views of one inflated layout whose root is a NestedScrollView, so
 * callers reach its thirteen child views without repeated lookups. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each child by ID in a fixed order and builds the
 * binding only when every lookup finds a view. Otherwise it throws a NullPointerException naming
 * the first ID that was not found. All fields are final and set once in the constructor.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.AudioView;
import com.brivivel.tools.widget.CircleProgressView;

public final class FragmentVoiceChangeBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; it is the same object that bind receives and casts.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final FrameLayout recordingFrame;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final RecyclerView voiceList;

  @NonNull
  public final Group recordOverGroup;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AudioView waveformView;

  /**
   * Only stores the given references and performs no lookup or check, so whatever views are passed
   * become the fields as given.
   */
  public FragmentVoiceChangeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout mCLRecord, @NonNull CircleProgressView mCircleProgress,
      @NonNull FrameLayout mFMRecording, @NonNull ImageView mIVConfirm,
      @NonNull ImageView mIVRecording, @NonNull ImageView mIVReset,
      @NonNull RecyclerView mRVVoiceList, @NonNull Group mRecordOver, @NonNull TextView mTVConfirm,
      @NonNull TextView mTVRecord, @NonNull TextView mTVReset, @NonNull TextView mTVTime,
      @NonNull AudioView mWaveformView) {
    this.root = rootView;
    this.recordLayout = mCLRecord;
    this.circleProgress = mCircleProgress;
    this.recordingFrame = mFMRecording;
    this.confirmIcon = mIVConfirm;
    this.recordingIcon = mIVRecording;
    this.resetIcon = mIVReset;
    this.voiceList = mRVVoiceList;
    this.recordOverGroup = mRecordOver;
    this.confirmText = mTVConfirm;
    this.recordText = mTVRecord;
    this.resetText = mTVReset;
    this.timeText = mTVTime;
    this.waveformView = mWaveformView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; the addView below does any attaching. A non-null parent still lets the inflater
    // create matching layout parameters for the root.
    View root = inflater.inflate(R.layout.p1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceChangeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup fails and the labelled
    // block is left early, the code after the block knows which view was missing.
    int id;
    // Each break leaves this block for the error path below; only a run in which every lookup
    // succeeds reaches the return.
    missingId: {
      id = R.ViewIds.D0;
      // findChildViewById searches beneath rootView and yields null when no view has that ID; the
      // first null result stops the remaining lookups.
      LinearLayout mCLRecord = ViewBindings.findChildViewById(rootView, id);
      if (mCLRecord == null) {
        break missingId;
      }

      id = R.ViewIds.F0;
      CircleProgressView mCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (mCircleProgress == null) {
        break missingId;
      }

      id = R.ViewIds.a1;
      FrameLayout mFMRecording = ViewBindings.findChildViewById(rootView, id);
      if (mFMRecording == null) {
        break missingId;
      }

      id = R.ViewIds.m1;
      ImageView mIVConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mIVConfirm == null) {
        break missingId;
      }

      id = R.ViewIds.R1;
      ImageView mIVRecording = ViewBindings.findChildViewById(rootView, id);
      if (mIVRecording == null) {
        break missingId;
      }

      id = R.ViewIds.S1;
      ImageView mIVReset = ViewBindings.findChildViewById(rootView, id);
      if (mIVReset == null) {
        break missingId;
      }

      id = R.ViewIds.q3;
      RecyclerView mRVVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (mRVVoiceList == null) {
        break missingId;
      }

      id = R.ViewIds.u3;
      Group mRecordOver = ViewBindings.findChildViewById(rootView, id);
      if (mRecordOver == null) {
        break missingId;
      }

      id = R.ViewIds.S3;
      TextView mTVConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mTVConfirm == null) {
        break missingId;
      }

      id = R.ViewIds.B4;
      TextView mTVRecord = ViewBindings.findChildViewById(rootView, id);
      if (mTVRecord == null) {
        break missingId;
      }

      id = R.ViewIds.E4;
      TextView mTVReset = ViewBindings.findChildViewById(rootView, id);
      if (mTVReset == null) {
        break missingId;
      }

      id = R.ViewIds.M4;
      TextView mTVTime = ViewBindings.findChildViewById(rootView, id);
      if (mTVTime == null) {
        break missingId;
      }

      id = R.ViewIds.J5;
      AudioView mWaveformView = ViewBindings.findChildViewById(rootView, id);
      if (mWaveformView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; a root of any other type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentVoiceChangeBinding((NestedScrollView) rootView, mCLRecord,
          mCircleProgress, mFMRecording, mIVConfirm, mIVRecording, mIVReset, mRVVoiceList,
          mRecordOver, mTVConfirm, mTVRecord, mTVReset, mTVTime, mWaveformView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
