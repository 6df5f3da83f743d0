/*
 * Binds a layout whose root is a RadioGroup holding two required RadioButtons. inflate inflates
 * the layout and passes its root to bind. bind finds both buttons by ID in order and stops at the
 * first one not found, throwing a NullPointerException with its resource name. The root is exposed
 * twice, as root and as musicSelectGroup, and both fields point to the same RadioGroup object.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class IncludeMusicSelectBinding implements ViewBinding {
  @NonNull
  public final RadioGroup root;

  @NonNull
  public final RadioButton hasMusicButton;

  @NonNull
  public final RadioButton noMusicButton;

  /**
   * Same object as root; bind fills both fields from the one rootView.
   */
  @NonNull
  public final RadioGroup musicSelectGroup;

  public IncludeMusicSelectBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbHasMusic, @NonNull RadioButton rbNoMusic,
      @NonNull RadioGroup rgMusicSelect) {
    this.root = rootView;
    this.hasMusicButton = rbHasMusic;
    this.noMusicButton = rbNoMusic;
    this.musicSelectGroup = rgMusicSelect;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static IncludeMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RadioGroup root itself; addView attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMusicSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.c6;
      RadioButton rbHasMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbHasMusic == null) {
        break missingId;
      }

      id = R.ViewIds.g6;
      RadioButton rbNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbNoMusic == null) {
        break missingId;
      }

      // The group is the root itself, so it is taken by a cast rather than searched for among the
      // children; a root that is not a RadioGroup throws ClassCastException here.
      RadioGroup rgMusicSelect = (RadioGroup) rootView;

      return new IncludeMusicSelectBinding((RadioGroup) rootView, rbHasMusic, rbNoMusic,
          rgMusicSelect);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
