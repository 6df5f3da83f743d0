/*
 * Binds file_save: cancel and save text views, an EditText for the file name, and the root
 * LinearLayout. inflate creates the layout, adds it to the parent when asked, and passes it to
 * bind. bind looks up cancel, filename and save in that order and throws naming the first one
 * missing.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FileSaveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as EditText, not TextView. If the view with the filename ID is another type, bind
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText filename;

  @NonNull
  public final TextView save;

  public FileSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText filename, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filename = filename;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the root is added to parent only once, by the addView below.
    View root = inflater.inflate(R.layout.file_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSaveBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, a layout missing only save passes cancel and
    // filename, then the exception names save.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filename;
      EditText filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root cast has no check: a root that is not a LinearLayout throws ClassCastException.
      return new FileSaveBinding((LinearLayout) rootView, cancel, filename, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
