/*
 * Binds one inflated layout to typed fields. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind looks up each required child by resource id and builds the
 * binding only when all ten are found. Callers then reach the player, the track view, the text
 * views, the radio group and the quality buttons through the public final fields, and getRoot
 * returns the LinearLayout root. If any child is absent, bind throws rather than returning a
 * partial binding.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.TrackVideoView;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

/**
 * Immutable holder: the constructor sets every field once, and nothing reassigns them.
 */
public final class ViewVideoProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommandExoPlayView commandExoPlayView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TrackVideoView trackVideoView;

  @NonNull
  public final RadioButton rbCenterQuality;

  @NonNull
  public final RadioButton rbHiQuality;

  @NonNull
  public final RadioButton rbLowQuality;

  /**
   * Takes views that bind has already found and does no lookup or null check of its own, so direct
   * callers must pass views from the same tree.
   */
  public ViewVideoProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CommandExoPlayView commandExoPlayView, @NonNull RadioGroup radioGroup,
      @NonNull TextView tvDescription, @NonNull TextView tvEnd, @NonNull TextView tvSeek,
      @NonNull TextView tvStart, @NonNull TrackVideoView trackVideoView,
      @NonNull RadioButton rbCenterQuality, @NonNull RadioButton rbHiQuality,
      @NonNull RadioButton rbLowQuality) {
    this.rootView = rootView;
    this.commandExoPlayView = commandExoPlayView;
    this.radioGroup = radioGroup;
    this.tvDescription = tvDescription;
    this.tvEnd = tvEnd;
    this.tvSeek = tvSeek;
    this.tvStart = tvStart;
    this.trackVideoView = trackVideoView;
    this.rbCenterQuality = rbCenterQuality;
    this.rbHiQuality = rbHiQuality;
    this.rbLowQuality = rbLowQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and then adds the root by hand. This
    // way bind always gets the layout's own root, not the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.R2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoProgressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the exception below with id still holding the
    // missing view's id. Only the path where every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.H0;
      CommandExoPlayView commandExoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (commandExoPlayView == null) {
        break missingId;
      }

      id = R.id.t3;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.a4;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.K4;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.X4;
      TrackVideoView trackVideoView = ViewBindings.findChildViewById(rootView, id);
      if (trackVideoView == null) {
        break missingId;
      }

      id = R.id.b6;
      RadioButton rbCenterQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbCenterQuality == null) {
        break missingId;
      }

      id = R.id.d6;
      RadioButton rbHiQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbHiQuality == null) {
        break missingId;
      }

      id = R.id.e6;
      RadioButton rbLowQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbLowQuality == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type fails with
      // ClassCastException even when every child is found.
      return new ViewVideoProgressBinding((LinearLayout) rootView, commandExoPlayView, radioGroup,
          tvDescription, tvEnd, tvSeek, tvStart, trackVideoView, rbCenterQuality, rbHiQuality,
          rbLowQuality);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
