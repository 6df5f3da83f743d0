/*
 * Binds a LinearLayout root with a single required CommandExoPlayView. inflate loads R.layout.G0
 * and passes the tree to bind, which looks up T5 and either returns the binding or throws a
 * NullPointerException naming that resource.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class FragmentExtractAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommandExoPlayView previewPlayer;

  public FragmentExtractAudioBinding(@NonNull LinearLayout rootView,
      @NonNull CommandExoPlayView previewPlayer) {
    this.rootView = rootView;
    this.previewPlayer = previewPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout parameters; attachment happens through
    // addView, so the binding's root is the inflated LinearLayout either way.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.T5;
      CommandExoPlayView previewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayer == null) {
        break missingId;
      }

      // Since only one view is required, the only message bind can produce names T5.
      return new FragmentExtractAudioBinding((LinearLayout) rootView, previewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, so the message reads "Missing required view with ID: "
    // followed by the package-qualified name of T5.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
