/*
 * Wraps the activity_ai_painting layout in a holder of nine typed child references under a
 * LinearLayout root. inflate produces the view tree and passes its root to bind. bind resolves the
 * nine ids in a fixed order and either returns a complete binding or throws, so no field of a
 * returned binding is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.TagsLayout;

public final class ActivityAiPaintingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TagsLayout resolutionTags;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final TagsLayout tagsLayout;

  /**
   * Arguments are positional, and four TextViews and two TagsLayouts share types, so swapping two
   * of them in a call still compiles. bind passes them in exactly this order: confirmButton takes
   * mTVConfirm, while confirmLabel takes the last argument, tvConfirm.
   */
  public ActivityAiPaintingBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClean, @NonNull RecyclerView mPreview, @NonNull TextView mTVConfirm,
      @NonNull TextView mTVResolution, @NonNull TextView mTVStyle,
      @NonNull TagsLayout mTagResolution, @NonNull TagsLayout mTagsLayout,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.inputText = etInput;
    this.clearImage = ivClean;
    this.previewList = mPreview;
    this.confirmButton = mTVConfirm;
    this.confirmLabel = tvConfirm;
    this.resolutionText = mTVResolution;
    this.resolutionTags = mTagResolution;
    this.styleText = mTVStyle;
    this.tagsLayout = mTagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; attaching
    // is done separately below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPaintingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was missing. Views
    // after it in this order are never searched.
    missingId: {
      id = R.ViewIds.etInput;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.ViewIds.ivClean;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.ViewIds.mPreview;
      RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.ViewIds.mTVConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.ViewIds.mTVResolution;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.ViewIds.mTVStyle;
      TextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.ViewIds.mTagResolution;
      TagsLayout resolutionTags = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTags == null) {
        break missingId;
      }

      id = R.ViewIds.mTagsLayout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirm;
      // tvConfirm is resolved last even though its field sits beside confirmButton. The lookup
      // order only decides which id is reported when several views are absent.
      TextView confirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      return new ActivityAiPaintingBinding((LinearLayout) rootView, inputText, clearImage,
          previewList, confirmButton, resolutionText, styleText, resolutionTags, tagsLayout,
          confirmLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // NullPointerException reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
