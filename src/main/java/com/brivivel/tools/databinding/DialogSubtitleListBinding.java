/*
 * Inflates layout R.layout.q0 and binds its LinearLayout root with three TextViews and a
 * RecyclerView, found under ids v0, j2, B3 and Z4. Both inflate overloads lead to bind. bind looks
 * the views up in that order, casts each to its field type and throws a NullPointerException
 * naming the first id that is missing.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogSubtitleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addSubtitleView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final RecyclerView subtitleList;

  @NonNull
  public final TextView previewView;

  public DialogSubtitleListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mAddSubtitle, @NonNull TextView mIvCancel,
      @NonNull RecyclerView mSubtitleList, @NonNull TextView mTvPreview) {
    root = rootView;
    addSubtitleView = mAddSubtitle;
    // The view under j2 is bound as a TextView, so the layout must give it that type.
    cancelView = mIvCancel;
    subtitleList = mSubtitleList;
    previewView = mTvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSubtitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params; attaching waits for the explicit addView.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.v0;
      TextView addSubtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addSubtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.j2;
      TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // If the view under B3 is not a RecyclerView, this cast throws ClassCastException before the
      // null check is reached.
      id = R.ViewIds.B3;
      RecyclerView subtitleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleList == null) {
        break missingId;
      }

      id = R.ViewIds.Z4;
      TextView previewView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new DialogSubtitleListBinding((LinearLayout) rootView, addSubtitleView, cancelView,
          subtitleList, previewView);
    }
    // If v0 and j2 resolve but B3 does not, id is B3 and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
