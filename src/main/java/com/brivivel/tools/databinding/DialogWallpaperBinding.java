/*
 * Holds the three text views of dialog_wallpaper plus the root LinearLayout. inflate builds the
 * layout, adds it to the parent when asked, and passes it to bind. bind finds each child by ID in
 * a fixed order. It either returns the filled holder or throws, naming the first ID it could not
 * find.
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

public final class DialogWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddLikeVideo;

  @NonNull
  public final TextView tvDeleteVideo;

  @NonNull
  public final TextView tvRemoveVideo;

  public DialogWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddLikeVideo, @NonNull TextView tvDeleteVideo,
      @NonNull TextView tvRemoveVideo) {
    this.rootView = rootView;
    this.tvAddLikeVideo = tvAddLikeVideo;
    this.tvDeleteVideo = tvDeleteVideo;
    this.tvRemoveVideo = tvRemoveVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. With a null parent the root takes no
    // layout params from a parent.
    View root = inflater.inflate(R.layout.dialog_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the ID of the missing view. For
    // example, if only mTVRemoveVideo is absent, the first two lookups succeed and the message
    // names mTVRemoveVideo.
    missingId: {
      id = R.id.mTVAddLikeVideo;
      TextView tvAddLikeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLikeVideo == null) {
        break missingId;
      }

      id = R.id.mTVDeleteVideo;
      TextView tvDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteVideo == null) {
        break missingId;
      }

      id = R.id.mTVRemoveVideo;
      TextView tvRemoveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveVideo == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a missing child is reported before
      // a wrong root type.
      return new DialogWallpaperBinding((LinearLayout) rootView, tvAddLikeVideo,
          tvDeleteVideo, tvRemoveVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
