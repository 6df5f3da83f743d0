/*
 * Binds the download_confirm_dialog1 layout to final fields beside the root LinearLayout: close
 * and confirm controls, content and holder containers, a progress bar, a reload button, an icon
 * and seven text views. inflate creates the layout and hands it to bind. bind looks up each child
 * by ID in a fixed order and builds the holder only when all are found. The first missing ID ends
 * the search and becomes the message of a NullPointerException. Its first six IDs match those in
 * DownloadConfirmDialogBinding, but holder here is a ConstraintLayout instead of a FrameLayout.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

public final class DownloadConfirmDialog1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reloadButton;

  /**
   * Same object as rootView, not a separate child: bind stores the cast root in both.
   */
  @NonNull
  public final LinearLayout confirmRoot;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  public DownloadConfirmDialog1Binding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull Button confirm, @NonNull LinearLayout content,
      @NonNull ConstraintLayout holder, @NonNull ProgressBar progressBar,
      @NonNull Button reloadButton, @NonNull LinearLayout confirmRoot,
      @NonNull RoundedImageView icon, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvPrivate, @NonNull TextView tvSize, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
    this.holder = holder;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.confirmRoot = confirmRoot;
    this.icon = icon;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvPrivate = tvPrivate;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadConfirmDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadConfirmDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the addView below is the only attach step. Passing parent
    // still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.download_confirm_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadConfirmDialog1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code after it. Since id
    // always holds the ID looked up last, that is the missing one. For example, a layout that
    // lacks mTVSize passes the first ten lookups, then throws with the name of mTVSize.
    missingId: {
      id = R.id.downloadConfirmClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.downloadConfirmConfirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.downloadConfirmContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.downloadConfirmHolder;
      // The result of findChildViewById is cast to the declared variable type. So if the view with
      // this ID is not a ConstraintLayout, a ClassCastException is thrown rather than the
      // missing-view error.
      ConstraintLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.downloadConfirmProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.downloadConfirmReloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a LinearLayout fails with
      // ClassCastException after the first six children are found, before the rest are checked.
      LinearLayout confirmRoot = (LinearLayout) rootView;

      id = R.id.mRIVIcon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mTVContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.mTVDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.mTVPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.mTVSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.mTVUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.mTVVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new DownloadConfirmDialog1Binding((LinearLayout) rootView, close, confirm, content,
          holder, progressBar, reloadButton, confirmRoot, icon, tvContent, tvDesc, tvPrivate,
          tvSize, tvTitle, tvUpdate, tvVersion);
    }
    // The message carries the full resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
