/*
 * Wraps the view tree of R.layout.i so callers reach its five required children through final,
 * typed fields. Either inflate overload builds the tree and passes its root to bind. bind finds
 * each child by id in a fixed order and hands them, with the root, to the constructor. A missing
 * child makes bind throw a NullPointerException naming that id, so no instance is built with a
 * field unset.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class ActivityMD5ChangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommandExoPlayView videoView;

  @NonNull
  public final CardView materVideoCard;

  @NonNull
  public final TextView newMd5Text;

  @NonNull
  public final TextView oldMd5Text;

  @NonNull
  public final TextView changeMd5Text;

  /**
   * Arguments map to fields by position, and three of them are TextViews, so bind must pass the
   * new, old and change text views in exactly this order; a swap still compiles but binds the
   * wrong views.
   */
  public ActivityMD5ChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull CommandExoPlayView mGsyVideo, @NonNull CardView mMaterVideo,
      @NonNull TextView mNewMD5, @NonNull TextView mOldMD5, @NonNull TextView mTvChangeMd5) {
    this.rootView = rootView;
    this.videoView = mGsyVideo;
    this.materVideoCard = mMaterVideo;
    this.newMd5Text = mNewMD5;
    this.oldMd5Text = mOldMD5;
    this.changeMd5Text = mTvChangeMd5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMD5ChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the layout root's layout_ attributes, since it only
    // turns them into layout params against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMD5ChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only; the root is added by hand
    // below, before bind runs.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMD5ChangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.h1;
      CommandExoPlayView mGsyVideo = ViewBindings.findChildViewById(rootView, id);
      if (mGsyVideo == null) {
        break missingId;
      }

      id = R.id.L2;
      CardView mMaterVideo = ViewBindings.findChildViewById(rootView, id);
      if (mMaterVideo == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView mNewMD5 = ViewBindings.findChildViewById(rootView, id);
      if (mNewMD5 == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView mOldMD5 = ViewBindings.findChildViewById(rootView, id);
      if (mOldMD5 == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView mTvChangeMd5 = ViewBindings.findChildViewById(rootView, id);
      if (mTvChangeMd5 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all five lookups succeed.
      return new ActivityMD5ChangeBinding((RelativeLayout) rootView, mGsyVideo, mMaterVideo,
          mNewMD5, mOldMD5, mTvChangeMd5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
