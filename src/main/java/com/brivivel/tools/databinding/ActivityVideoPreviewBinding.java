/*
 * Binds the video-preview screen, whose RelativeLayout root holds a CommandExoPlayView and a save
 * TextView. All construction goes through bind, either directly or via the inflate overloads. Bind
 * returns a binding only when both children exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommandExoPlayView previewView;

  @NonNull
  public final TextView saveText;

  public ActivityVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommandExoPlayView previewView, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView rather than by the inflater, so passing
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player field is previewView but its layout ID is previewLayout, and this lookup is
      // tried before tvSave.
      id = R.id.previewLayout;
      CommandExoPlayView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties the binding to that root type in the layout.
      return new ActivityVideoPreviewBinding((RelativeLayout) rootView, previewView, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
