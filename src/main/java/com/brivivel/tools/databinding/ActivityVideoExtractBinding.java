/*
 * Binds the video-extract screen: a ConstraintLayout root holding two players, an image pager with
 * its count and save labels, two LinearLayout sections, an info stream view, MD5 and save labels,
 * and two included sub-layouts with their own binding objects. Both inflate overloads end in bind.
 * Bind resolves fourteen children in a fixed order and throws on the first one missing. The fields
 * are final and set once, so the binding keeps the views found when bind ran.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.InfoStreamView;
import com.brivivel.tools.widget.exo.CommandExoPlayView;
import com.brivivel.tools.widget.exo.ExoMusicPlayerView;

public final class ActivityVideoExtractBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changeMd5Text;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TextView imageNumberText;

  @NonNull
  public final TextView imageSaveText;

  @NonNull
  public final IncludeVideoExtractInputBinding inputView;

  @NonNull
  public final InfoStreamView infoStreamView;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final LinearLayout materialMusicLayout;

  @NonNull
  public final LinearLayout materialVideoLayout;

  @NonNull
  public final ExoMusicPlayerView musicPlayView;

  @NonNull
  public final TextView musicSaveText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final CommandExoPlayView videoPlayer;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. A new view must
   * take the same position here and in the new-expression at the end of bind. No null checks
   * happen here; bind is what supplies non-null arguments.
   */
  public ActivityVideoExtractBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommandExoPlayView videoPlayer,
      @NonNull IncludeVideoExtractInputBinding inputView, @NonNull LinearLayout imageLayout,
      @NonNull LoadingLayoutBinding loadingView, @NonNull LinearLayout materialMusicLayout,
      @NonNull LinearLayout materialVideoLayout, @NonNull ExoMusicPlayerView musicPlayView,
      @NonNull TextView imageNumberText, @NonNull TextView imageSaveText,
      @NonNull TextView musicSaveText, @NonNull InfoStreamView infoStreamView,
      @NonNull ViewPager2 imagePager, @NonNull TextView changeMd5Text,
      @NonNull TextView saveText) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.inputView = inputView;
    this.imageLayout = imageLayout;
    this.loadingView = loadingView;
    this.materialMusicLayout = materialMusicLayout;
    this.materialVideoLayout = materialVideoLayout;
    this.musicPlayView = musicPlayView;
    this.imageNumberText = imageNumberText;
    this.imageSaveText = imageSaveText;
    this.musicSaveText = musicSaveText;
    this.infoStreamView = infoStreamView;
    this.imagePager = imagePager;
    this.changeMd5Text = changeMd5Text;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root the parent's layout params. The
    // view is attached by the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Because id is
    // reassigned before each lookup, it still holds the ID that failed; for example, a missing
    // mVPImg leaves id equal to R.id.mVPImg.
    missingId: {
      // The player is stored in videoPlayer but found under R.id.gsyVideo, so renaming either side
      // must keep that pairing.
      id = R.id.gsyVideo;
      CommandExoPlayView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.mInputView;
      // Included layouts are looked up as plain Views and then wrapped by their own binding class.
      // As a result, inputView and loadingView expose binding objects rather than the raw views.
      View inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      IncludeVideoExtractInputBinding binding_inputView = IncludeVideoExtractInputBinding.bind(inputView);

      id = R.id.mLLImg;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mLoadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingView = LoadingLayoutBinding.bind(loadingView);

      id = R.id.mMaterMusic;
      LinearLayout materialMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialMusicLayout == null) {
        break missingId;
      }

      id = R.id.mMaterVideo;
      LinearLayout materialVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialVideoLayout == null) {
        break missingId;
      }

      id = R.id.mMusicPlayView;
      ExoMusicPlayerView musicPlayView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayView == null) {
        break missingId;
      }

      id = R.id.mTVImgNumber;
      TextView imageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (imageNumberText == null) {
        break missingId;
      }

      id = R.id.mTVImgSave;
      TextView imageSaveText = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveText == null) {
        break missingId;
      }

      id = R.id.mTVMusicSave;
      TextView musicSaveText = ViewBindings.findChildViewById(rootView, id);
      if (musicSaveText == null) {
        break missingId;
      }

      id = R.id.mTempView;
      // The info stream view is found under R.id.mTempView, so that ID, not the field name, is
      // what the layout must declare.
      InfoStreamView infoStreamView = ViewBindings.findChildViewById(rootView, id);
      if (infoStreamView == null) {
        break missingId;
      }

      id = R.id.mVPImg;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.tvChangeMd5;
      TextView changeMd5Text = ViewBindings.findChildViewById(rootView, id);
      if (changeMd5Text == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded. The cast requires the
      // layout root to be a ConstraintLayout and would throw a ClassCastException otherwise.
      return new ActivityVideoExtractBinding((ConstraintLayout) rootView, videoPlayer,
          binding_inputView, imageLayout, binding_loadingView, materialMusicLayout,
          materialVideoLayout, musicPlayView, imageNumberText, imageSaveText, musicSaveText,
          infoStreamView, imagePager, changeMd5Text, saveText);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in something
    // like id/tvSave, which is clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
