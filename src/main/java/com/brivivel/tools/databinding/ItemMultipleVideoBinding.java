/*
 * Gives typed access to the seven child views of item_multiple_video under a ConstraintLayout
 * root: a nested container, a CommandExoPlayView, a mute-control LinearLayout and four TextViews.
 * inflate builds the tree, attaches it if asked, then always calls bind, which resolves the
 * children one by one in a fixed order. The first lookup that returns null stops the chain, so a
 * binding is built only when all seven are present, and the exception names a single id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class ItemMultipleVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by mConstantFillVideo, separate from the root.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * The player view found by mGSYVideo; its type comes from the app's widget.exo package.
   */
  @NonNull
  public final CommandExoPlayView video;

  @NonNull
  public final LinearLayout muteControl;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView mute;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView replace;

  public ItemMultipleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoContainer, @NonNull CommandExoPlayView video,
      @NonNull LinearLayout muteControl, @NonNull TextView add, @NonNull TextView mute,
      @NonNull TextView number, @NonNull TextView replace) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.video = video;
    this.muteControl = muteControl;
    this.add = add;
    this.mute = mute;
    this.number = number;
    this.replace = replace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, leaving that to the addView call so it happens at most
    // once.
    View root = inflater.inflate(R.layout.item_multiple_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Lookups follow the order videoContainer, video, muteControl, add, mute, number, replace;
      // because id is reassigned before each, a layout missing both mTVMute and mTVReplace reports
      // only mTVMute, the earlier of the two.
      id = R.ViewIds.mConstantFillVideo;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mGSYVideo;
      CommandExoPlayView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.ViewIds.mLLMuteControl;
      LinearLayout muteControl = ViewBindings.findChildViewById(rootView, id);
      if (muteControl == null) {
        break missingId;
      }

      id = R.ViewIds.mTVAdd;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.ViewIds.mTVMute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.ViewIds.mTVNumber;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.ViewIds.mTVReplace;
      TextView replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      // Arguments are passed in the order of the constructor's parameters; the root cast requires
      // a ConstraintLayout.
      return new ItemMultipleVideoBinding((ConstraintLayout) rootView, videoContainer, video,
          muteControl, add, mute, number, replace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
