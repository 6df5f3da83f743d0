/*
 * Gives typed, final access to the views of the activity_photo_detail layout so callers avoid
 * repeated id lookups. A caller either goes through an inflate overload, each of which ends in
 * bind, or passes an already inflated root straight to bind. bind looks up ten required children
 * by id in a fixed order and builds the instance only when each one is found; otherwise it throws,
 * naming the first absent id. All fields are set once in the constructor and never reassigned.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CircleProgressView;
import com.brivivel.tools.widget.InfoStreamView;

public final class ActivityPhotoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under the ivBack id. Each field is renamed from its layout id, and the
   * constructor parameters keep the id names, so the constructor is where to read the mapping.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final InfoStreamView bannerView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView picNumLarge;

  @NonNull
  public final TextView picNumSmall;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Stores the views exactly as given, with no checks, so only bind guarantees they are present.
   * Several parameters share a type, such as picNumL and picNumS, so swapping two arguments still
   * compiles.
   */
  public ActivityPhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull InfoStreamView mBannerView,
      @NonNull CircleProgressView mCircleView, @NonNull ConstraintLayout mDownloadView,
      @NonNull ImageView mIVDownload, @NonNull TextView mTvProgress,
      @NonNull RecyclerView mVPPhoto, @NonNull TextView picNumL, @NonNull TextView picNumS,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.backImage = ivBack;
    this.bannerView = mBannerView;
    this.circleProgressView = mCircleView;
    this.downloadView = mDownloadView;
    this.downloadIcon = mIVDownload;
    this.progressText = mTvProgress;
    this.photoList = mVPPhoto;
    this.picNumLarge = picNumL;
    this.picNumSmall = picNumS;
    this.titleBar = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root rather than the parent, and bind
    // needs that root. The parent still supplies layout params, and when attachToParent is true it
    // must be non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the checks run top to bottom and only the first
      // gap is reported. For example, if mCircleView and picNumS are both absent, the error names
      // mCircleView.
      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.mBannerView;
      InfoStreamView mBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mBannerView == null) {
        break missingId;
      }

      id = R.ViewIds.mCircleView;
      CircleProgressView mCircleView = ViewBindings.findChildViewById(rootView, id);
      if (mCircleView == null) {
        break missingId;
      }

      id = R.ViewIds.mDownloadView;
      ConstraintLayout mDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadView == null) {
        break missingId;
      }

      id = R.ViewIds.mIVDownload;
      ImageView mIVDownload = ViewBindings.findChildViewById(rootView, id);
      if (mIVDownload == null) {
        break missingId;
      }

      id = R.ViewIds.mTvProgress;
      TextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      id = R.ViewIds.mVPPhoto;
      RecyclerView mVPPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mVPPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.picNumL;
      TextView picNumL = ViewBindings.findChildViewById(rootView, id);
      if (picNumL == null) {
        break missingId;
      }

      id = R.ViewIds.picNumS;
      TextView picNumS = ViewBindings.findChildViewById(rootView, id);
      if (picNumS == null) {
        break missingId;
      }

      id = R.ViewIds.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityPhotoDetailBinding((ConstraintLayout) rootView, ivBack, mBannerView,
          mCircleView, mDownloadView, mIVDownload, mTvProgress, mVPPhoto, picNumL, picNumS,
          rlTitle);
    }
    // The id is turned into its resource name only on failure, giving a message such as "Missing
    // required view with ID: com.brivivel.tools:id/ivBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
