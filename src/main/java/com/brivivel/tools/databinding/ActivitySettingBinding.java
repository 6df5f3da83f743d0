/*
 * Binds the activity_setting layout, exposing eleven required children of a LinearLayout root: six
 * LinearLayout rows, one ConstraintLayout row, two Switches and two TextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each id from R.id in a
 * fixed order and creates the binding only when every lookup succeeds. The first missing view
 * stops the sequence with a NullPointerException naming that view's resource.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under mLLAbout. Every field drops its id's name, and the mapping is fixed only by the
   * constructor's assignment order.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout sdkListLayout;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final LinearLayout userDataLayout;

  @NonNull
  public final LinearLayout userPrivacyLayout;

  /**
   * The view found under mLLVideoCache is a ConstraintLayout, unlike the six LinearLayout rows
   * above, so code that handles the rows together cannot treat it as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout videoCacheLayout;

  /**
   * toggleSwitch and volumeSwitch are both Switch, found under mSwitch and mVolumeSwitch. Because
   * the types match, swapping their ids or arguments would compile and quietly swap the controls.
   */
  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final Switch volumeSwitch;

  @NonNull
  public final TextView wallpaperTitle;

  @NonNull
  public final TextView wallpaperVolumeTitle;

  /**
   * Eleven views plus the root, many sharing a type: six LinearLayouts, two Switches and two
   * TextViews. The argument order alone decides which field gets which view, and nothing here
   * checks it.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLLAbout,
      @NonNull LinearLayout mLLReport, @NonNull LinearLayout mLLSDKList,
      @NonNull LinearLayout mLLUserAgreement, @NonNull LinearLayout mLLUserData,
      @NonNull LinearLayout mLLUserPrivacy, @NonNull ConstraintLayout mLLVideoCache,
      @NonNull Switch mSwitch, @NonNull Switch mVolumeSwitch, @NonNull TextView mWallpaperTitle,
      @NonNull TextView mWallpaperVolumeTitle) {
    this.rootView = rootView;
    this.aboutLayout = mLLAbout;
    this.reportLayout = mLLReport;
    this.sdkListLayout = mLLSDKList;
    this.userAgreementLayout = mLLUserAgreement;
    this.userDataLayout = mLLUserData;
    this.userPrivacyLayout = mLLUserPrivacy;
    this.videoCacheLayout = mLLVideoCache;
    this.toggleSwitch = mSwitch;
    this.volumeSwitch = mVolumeSwitch;
    this.wallpaperTitle = mWallpaperTitle;
    this.wallpaperVolumeTitle = mWallpaperVolumeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, which bind needs. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path below still knows which lookup failed.
    int id;
    missingId: {
      // The eleven lookups run top to bottom, each storing its id first. If mLLReport and mSwitch
      // are both absent, only mLLReport is reported.
      id = R.id.mLLAbout;
      LinearLayout mLLAbout = ViewBindings.findChildViewById(rootView, id);
      if (mLLAbout == null) {
        break missingId;
      }

      id = R.id.mLLReport;
      LinearLayout mLLReport = ViewBindings.findChildViewById(rootView, id);
      if (mLLReport == null) {
        break missingId;
      }

      id = R.id.mLLSDKList;
      LinearLayout mLLSDKList = ViewBindings.findChildViewById(rootView, id);
      if (mLLSDKList == null) {
        break missingId;
      }

      id = R.id.mLLUserAgreement;
      LinearLayout mLLUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (mLLUserAgreement == null) {
        break missingId;
      }

      id = R.id.mLLUserData;
      LinearLayout mLLUserData = ViewBindings.findChildViewById(rootView, id);
      if (mLLUserData == null) {
        break missingId;
      }

      id = R.id.mLLUserPrivacy;
      LinearLayout mLLUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mLLUserPrivacy == null) {
        break missingId;
      }

      id = R.id.mLLVideoCache;
      ConstraintLayout mLLVideoCache = ViewBindings.findChildViewById(rootView, id);
      if (mLLVideoCache == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.mVolumeSwitch;
      Switch mVolumeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mVolumeSwitch == null) {
        break missingId;
      }

      id = R.id.mWallpaperTitle;
      TextView mWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (mWallpaperTitle == null) {
        break missingId;
      }

      id = R.id.mWallpaperVolumeTitle;
      TextView mWallpaperVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mWallpaperVolumeTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast needs a LinearLayout root, and the
      // arguments follow the constructor's parameter order.
      return new ActivitySettingBinding((LinearLayout) rootView, mLLAbout, mLLReport, mLLSDKList,
          mLLUserAgreement, mLLUserData, mLLUserPrivacy, mLLVideoCache, mSwitch, mVolumeSwitch,
          mWallpaperTitle, mWallpaperVolumeTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message, for
    // example a name ending in id/mLLAbout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
