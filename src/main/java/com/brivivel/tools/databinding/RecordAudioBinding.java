/*
 * Binds a small layout whose LinearLayout root contains a single timer TextView. inflate creates
 * the tree from a fixed layout resource and passes it to bind. bind finds the timer by id or
 * throws with the id's resource name.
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

public final class RecordAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The single view bind must find; a layout without it cannot be bound.
   */
  @NonNull
  public final TextView recordAudioTimer;

  public RecordAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView recordAudioTimer) {
    this.root = rootView;
    this.recordAudioTimer = recordAudioTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view so bind can cast it; attachment, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With one lookup, id can only hold j6 when the block is left, so the message always names
      // that id.
      id = R.ViewIds.j6;
      TextView recordAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new RecordAudioBinding((LinearLayout) rootView, recordAudioTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
