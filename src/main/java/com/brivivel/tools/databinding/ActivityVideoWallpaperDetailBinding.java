/*
 * Holds references to the fifteen views of a detail screen laid out in a ConstraintLayout: a video
 * view, a circular progress view with its text, a TextClock, several text views and several icon
 * rows. inflate inflates R.layout.H and passes the root to bind. bind looks up fourteen children
 * by id in a fixed order and either builds the instance or throws, naming the first missing id.
 * The fields are final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CircleProgressView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

public final class ActivityVideoWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleView;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ImageView kernelIcon;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout muteLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout wallpaperKernelLayout;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView kernelText;

  @NonNull
  public final TextView lunarText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final CommandEmptyExoPlayView video;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Takes views that are already resolved; bind is the path that checks each one is present, so
   * calling this directly skips those checks.
   */
  public ActivityVideoWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleView, @NonNull ConstraintLayout downloadView,
      @NonNull ImageView kernelIcon, @NonNull LinearLayout downloadLayout,
      @NonNull LinearLayout muteLayout, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout wallpaperKernelLayout, @NonNull TextClock clock,
      @NonNull TextView dayText, @NonNull TextView kernelText, @NonNull TextView lunarText,
      @NonNull TextView progressText, @NonNull CommandEmptyExoPlayView video,
      @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.downloadView = downloadView;
    this.kernelIcon = kernelIcon;
    this.downloadLayout = downloadLayout;
    this.muteLayout = muteLayout;
    this.settingLayout = settingLayout;
    this.wallpaperKernelLayout = wallpaperKernelLayout;
    this.clock = clock;
    this.dayText = dayText;
    this.kernelText = kernelText;
    this.lunarText = lunarText;
    this.progressText = progressText;
    this.video = video;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root but is not attached here. Attaching
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives a break
    // and reaches the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if circleView and
      // downloadView are found but no view has R.ViewIds.D1, the break leaves id at D1 and the
      // exception names that resource, without checking the eleven ids after it.
      id = R.ViewIds.G0;
      CircleProgressView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.ViewIds.Q0;
      ConstraintLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.ViewIds.D1;
      ImageView kernelIcon = ViewBindings.findChildViewById(rootView, id);
      if (kernelIcon == null) {
        break missingId;
      }

      id = R.ViewIds.p2;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.ViewIds.t2;
      LinearLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteLayout == null) {
        break missingId;
      }

      id = R.ViewIds.z2;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.ViewIds.H2;
      LinearLayout wallpaperKernelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperKernelLayout == null) {
        break missingId;
      }

      id = R.ViewIds.R3;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.ViewIds.W3;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.ViewIds.l4;
      TextView kernelText = ViewBindings.findChildViewById(rootView, id);
      if (kernelText == null) {
        break missingId;
      }

      id = R.ViewIds.u4;
      TextView lunarText = ViewBindings.findChildViewById(rootView, id);
      if (lunarText == null) {
        break missingId;
      }

      id = R.ViewIds.a5;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.ViewIds.j5;
      // If the view found under this id is of another type, the assignment fails with
      // ClassCastException rather than the missing-view exception; the same holds for every typed
      // lookup here.
      CommandEmptyExoPlayView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.ViewIds.D5;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException, and only after every child was found.
      return new ActivityVideoWallpaperDetailBinding((ConstraintLayout) rootView, circleView,
          downloadView, kernelIcon, downloadLayout, muteLayout, settingLayout,
          wallpaperKernelLayout, clock, dayText, kernelText, lunarText, progressText, video,
          voiceIcon);
    }
    // getResourceName turns the numeric id into its resource name for the message; a missing view
    // is reported as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
