/*
 * Inflates the fragment_main_function1 layout, whose root is a LinearLayout, or wraps an already
 * inflated root, and exposes its single RecyclerView. bind looks that child up by id and throws
 * NullPointerException naming the id if it is absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentMainFunction1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTools;

  public FragmentMainFunction1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVTools) {
    this.rootView = rootView;
    this.recyclerTools = mRVTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFunction1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFunction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_function1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFunction1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.mRVTools;
      RecyclerView mRVTools = ViewBindings.findChildViewById(rootView, id);
      if (mRVTools == null) {
        break missingId;
      }

      return new FragmentMainFunction1Binding((LinearLayout) rootView, mRVTools);
    }
    // Reached only when the lookup above failed; getResourceName turns the int id into a name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
