/*
 * Binds layout R.layout.m1, whose root is a NestedScrollView, and exposes five of its descendants:
 * a LinearLayout, a FrameLayout, a CommandExoPlayView, an ImageView and a RecyclerView. inflate
 * builds the tree, and bind looks the five up in a fixed order, throwing on the first one that is
 * missing, before the constructor stores them. A NestedScrollView holds one direct child, so at
 * most one of these views can sit directly under the root, and the descendant search in bind
 * reaches the rest.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class FragmentVideoVoiceChangeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final FrameLayout gsyContainer;

  @NonNull
  public final CommandExoPlayView videoPlayView;

  @NonNull
  public final ImageView inputImage;

  @NonNull
  public final RecyclerView voiceListView;

  /**
   * Parameter names differ from the fields: mCLRecord becomes recordLayout, mFMGsy becomes
   * gsyContainer, mGsyVideo becomes videoPlayView, mIVInput becomes inputImage and mRVVoiceList
   * becomes voiceListView.
   */
  public FragmentVideoVoiceChangeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout mCLRecord, @NonNull FrameLayout mFMGsy,
      @NonNull CommandExoPlayView mGsyVideo, @NonNull ImageView mIVInput,
      @NonNull RecyclerView mRVVoiceList) {
    this.rootView = rootView;
    this.recordLayout = mCLRecord;
    this.gsyContainer = mFMGsy;
    this.videoPlayView = mGsyVideo;
    this.inputImage = mIVInput;
    this.voiceListView = mRVVoiceList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams here. It must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoVoiceChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.D0;
      LinearLayout mCLRecord = ViewBindings.findChildViewById(rootView, id);
      if (mCLRecord == null) {
        break missingId;
      }

      id = R.ViewIds.Y0;
      FrameLayout mFMGsy = ViewBindings.findChildViewById(rootView, id);
      if (mFMGsy == null) {
        break missingId;
      }

      id = R.ViewIds.h1;
      // Lookups stop at the first failure. For example, if D0 and Y0 are found but h1 is not, the
      // break leaves id equal to R.ViewIds.h1, and A1 and q3 are never looked up.
      CommandExoPlayView mGsyVideo = ViewBindings.findChildViewById(rootView, id);
      if (mGsyVideo == null) {
        break missingId;
      }

      id = R.ViewIds.A1;
      ImageView mIVInput = ViewBindings.findChildViewById(rootView, id);
      if (mIVInput == null) {
        break missingId;
      }

      id = R.ViewIds.q3;
      RecyclerView mRVVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (mRVVoiceList == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed; any other root throws a
      // ClassCastException here.
      return new FragmentVideoVoiceChangeBinding((NestedScrollView) rootView, mCLRecord, mFMGsy,
          mGsyVideo, mIVInput, mRVVoiceList);
    }
    // id still holds the id whose lookup failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
