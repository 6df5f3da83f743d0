/*
 * Holds typed references to a LinearLayout root and five required children: a player view, a track
 * view and three time labels. inflate builds the tree from R.layout.A0 and delegates to bind,
 * which finds each child by id in a fixed order and constructs the binding only when all five
 * exist.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.TrackVideoView;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class FragmentClipVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommandExoPlayView commandExoPlayer;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView seekTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TrackVideoView trackVideoView;

  public FragmentClipVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CommandExoPlayView commandExoPlayer, @NonNull TextView endTimeText,
      @NonNull TextView seekTimeText, @NonNull TextView startTimeText,
      @NonNull TrackVideoView trackVideoView) {
    this.rootView = rootView;
    this.commandExoPlayer = commandExoPlayer;
    this.endTimeText = endTimeText;
    this.seekTimeText = seekTimeText;
    this.startTimeText = startTimeText;
    this.trackVideoView = trackVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout
    // parameters, and the explicit addView below is the only way the root gets attached.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipVideoBinding bind(@NonNull View rootView) {
    // id always holds the most recently searched resource, so when a lookup fails and control
    // leaves the labeled block, the message names exactly that view.
    int id;
    missingId: {
      // Lookups run in constructor argument order; for example, if H0 and c4 are found but I4 is
      // not, id stays R.id.I4, the error names it, and K4 and X4 are never searched.
      id = R.id.H0;
      CommandExoPlayView commandExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (commandExoPlayer == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView seekTimeText = ViewBindings.findChildViewById(rootView, id);
      if (seekTimeText == null) {
        break missingId;
      }

      id = R.id.K4;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.X4;
      TrackVideoView trackVideoView = ViewBindings.findChildViewById(rootView, id);
      if (trackVideoView == null) {
        break missingId;
      }

      return new FragmentClipVideoBinding((LinearLayout) rootView, commandExoPlayer, endTimeText,
          seekTimeText, startTimeText, trackVideoView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
