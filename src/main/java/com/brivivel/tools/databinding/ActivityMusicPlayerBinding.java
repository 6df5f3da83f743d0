/*
 * Holds typed references to the views of a music player screen: a root LinearLayout, two marker
 * views with matching text fields, a waveform view, playback image buttons, an info label and two
 * mark text views. Callers get an instance from inflate, which inflates the layout and passes the
 * root to bind, or call bind directly on a view that is already inflated. bind looks up every
 * child by ID under the root and either builds the binding or throws, so a returned instance never
 * holds a null field.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.MarkerView;
import com.brivivel.tools.widget.WaveformView;

/**
 * Each field is assigned once in the constructor, and the class keeps no other state.
 */
public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MarkerView endMarker;

  @NonNull
  public final EditText endText;

  @NonNull
  public final ImageView ffwdButton;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final MarkerView startMarker;

  @NonNull
  public final EditText startText;

  @NonNull
  public final WaveformView waveformView;

  @NonNull
  public final TextView markEndButton;

  @NonNull
  public final TextView markStartButton;

  /**
   * Takes views that are already resolved and does no lookups or checks itself.
   */
  public ActivityMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull MarkerView endMarker,
      @NonNull EditText endText, @NonNull ImageView ffwdButton, @NonNull TextView info,
      @NonNull ImageView playButton, @NonNull ImageView rewindButton,
      @NonNull MarkerView startMarker, @NonNull EditText startText,
      @NonNull WaveformView waveformView, @NonNull TextView markEndButton,
      @NonNull TextView markStartButton) {
    this.rootView = rootView;
    this.endMarker = endMarker;
    this.endText = endText;
    this.ffwdButton = ffwdButton;
    this.info = info;
    this.playButton = playButton;
    this.rewindButton = rewindButton;
    this.startMarker = startMarker;
    this.startText = startText;
    this.waveformView = waveformView;
    this.markEndButton = markEndButton;
    this.markStartButton = markStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here and done by hand afterwards, so the returned view
    // is the inflated layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.n, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // of the view that was not found. For example, if the play button lookup fails, id equals
    // R.id.W2 at the throw, and the message names that resource.
    missingId: {
      id = R.id.S0;
      MarkerView endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.T0;
      EditText endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.d1;
      ImageView ffwdButton = ViewBindings.findChildViewById(rootView, id);
      if (ffwdButton == null) {
        break missingId;
      }

      id = R.id.h2;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.W2;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.D3;
      MarkerView startMarker = ViewBindings.findChildViewById(rootView, id);
      if (startMarker == null) {
        break missingId;
      }

      id = R.id.E3;
      EditText startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.K5;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView markEndButton = ViewBindings.findChildViewById(rootView, id);
      if (markEndButton == null) {
        break missingId;
      }

      id = R.id.O5;
      TextView markStartButton = ViewBindings.findChildViewById(rootView, id);
      if (markStartButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other view type fails here
      // with a ClassCastException even if every child was found.
      return new ActivityMusicPlayerBinding((LinearLayout) rootView, endMarker, endText,
          ffwdButton, info, playButton, rewindButton, startMarker, startText, waveformView,
          markEndButton, markStartButton);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
