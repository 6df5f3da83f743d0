/*
 * Inflates or wraps the item_extract_banner layout and keeps typed references to its LinearLayout
 * root and the RecyclerView found under rvExtractBanner. Both inflate overloads end in bind, the
 * one place the child is looked up, so a layout without that id fails at once with a
 * NullPointerException naming it.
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

public final class ItemExtractBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView extractBanner;

  public ItemExtractBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView extractBanner) {
    this.rootView = rootView;
    this.extractBanner = extractBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false here lets the root's layout parameters resolve against parent
    // without attaching it; when attaching is asked for, the addView call below does it.
    View root = inflater.inflate(R.layout.item_extract_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      id = R.ViewIds.rvExtractBanner;
      RecyclerView extractBanner = ViewBindings.findChildViewById(rootView, id);
      if (extractBanner == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; a root of any other type
      // throws ClassCastException.
      return new ItemExtractBannerBinding((LinearLayout) rootView, extractBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
