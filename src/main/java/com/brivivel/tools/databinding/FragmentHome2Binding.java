/*
 * Binds the fragment_home2 layout, whose root is a NestedScrollView, to 23 child views: four
 * ConstraintLayouts, one LinearLayout, ten ImageViews, a RecyclerView, five TextViews, a
 * CustomTextView and a ViewPager2. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each child by id in the same order as the constructor's parameters and
 * builds the binding only when all are present. The first missing view ends the lookup at once and
 * is reported by resource name, so a layout that drops several ids shows only the earliest one per
 * attempt.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CustomTextView;

public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The four ConstraintLayout fields are bound from ids prefixed mCL; this one comes from
   * R.ViewIds.mCLDeleteMark. Field names and id names differ, so the id constant in bind is the
   * link to the layout, not the field name.
   */
  @NonNull
  public final ConstraintLayout deleteMarkLayout;

  @NonNull
  public final ConstraintLayout extractAudioLayout;

  @NonNull
  public final ConstraintLayout hotCardLayout;

  @NonNull
  public final ConstraintLayout videoWithTheBoxLayout;

  @NonNull
  public final LinearLayout gotoWeChat;

  @NonNull
  public final ImageView ivDeleteMark;

  @NonNull
  public final ImageView ivExtractAudio;

  @NonNull
  public final ImageView ivExtractVideo;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivMakeMeme;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPaster;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVideoWithTheBox;

  @NonNull
  public final ImageView ivWhine;

  /**
   * RecyclerView bound from mRVRecommend. Only the view reference is held here; this class sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvDeleteMark;

  @NonNull
  public final TextView tvExtractAudio;

  @NonNull
  public final CustomTextView tvInspirational;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvVideoWithTheBox;

  /**
   * ViewPager2 bound from mVPMainFunction. As with the list above, this class attaches no adapter.
   */
  @NonNull
  public final ViewPager2 vpMainFunction;

  /**
   * Takes the root plus 23 children in a fixed positional order that bind must follow exactly.
   * Many parameters share the type ImageView or TextView, so swapping two arguments still compiles
   * but binds fields to the wrong views.
   */
  public FragmentHome2Binding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout deleteMarkLayout, @NonNull ConstraintLayout extractAudioLayout,
      @NonNull ConstraintLayout hotCardLayout, @NonNull ConstraintLayout videoWithTheBoxLayout,
      @NonNull LinearLayout gotoWeChat, @NonNull ImageView ivDeleteMark,
      @NonNull ImageView ivExtractAudio, @NonNull ImageView ivExtractVideo, @NonNull ImageView ivLog,
      @NonNull ImageView ivMakeMeme, @NonNull ImageView ivName, @NonNull ImageView ivPaster,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivVideoWithTheBox, @NonNull ImageView ivWhine,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvDeleteMark,
      @NonNull TextView tvExtractAudio, @NonNull CustomTextView tvInspirational,
      @NonNull TextView tvMore, @NonNull TextView tvRecommend,
      @NonNull TextView tvVideoWithTheBox, @NonNull ViewPager2 vpMainFunction) {
    this.rootView = rootView;
    this.deleteMarkLayout = deleteMarkLayout;
    this.extractAudioLayout = extractAudioLayout;
    this.hotCardLayout = hotCardLayout;
    this.videoWithTheBoxLayout = videoWithTheBoxLayout;
    this.gotoWeChat = gotoWeChat;
    this.ivDeleteMark = ivDeleteMark;
    this.ivExtractAudio = ivExtractAudio;
    this.ivExtractVideo = ivExtractVideo;
    this.ivLog = ivLog;
    this.ivMakeMeme = ivMakeMeme;
    this.ivName = ivName;
    this.ivPaster = ivPaster;
    this.ivTopBg = ivTopBg;
    this.ivVideoWithTheBox = ivVideoWithTheBox;
    this.ivWhine = ivWhine;
    this.rvRecommend = rvRecommend;
    this.tvDeleteMark = tvDeleteMark;
    this.tvExtractAudio = tvExtractAudio;
    this.tvInspirational = tvInspirational;
    this.tvMore = tvMore;
    this.tvRecommend = tvRecommend;
    this.tvVideoWithTheBox = tvVideoWithTheBox;
    this.vpMainFunction = vpMainFunction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflated root gets matching layout params. The false flag
    // leaves attaching to the following addView, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order follows the constructor: layouts, then the linear layout, images, list, texts
      // and pager. Each step sets id before searching, so the error path always knows which lookup
      // failed.
      id = R.ViewIds.mCLDeleteMark;
      ConstraintLayout deleteMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteMarkLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mCLExtractAudio;
      ConstraintLayout extractAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (extractAudioLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mCLHotCard;
      ConstraintLayout hotCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotCardLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mCLVideoWithTheBox;
      ConstraintLayout videoWithTheBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoWithTheBoxLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mGotoWeChat;
      LinearLayout gotoWeChat = ViewBindings.findChildViewById(rootView, id);
      if (gotoWeChat == null) {
        break missingId;
      }

      id = R.ViewIds.mIVDeleteMark;
      ImageView ivDeleteMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteMark == null) {
        break missingId;
      }

      id = R.ViewIds.mIVExtractAudio;
      ImageView ivExtractAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivExtractAudio == null) {
        break missingId;
      }

      id = R.ViewIds.mIVExtractVideo;
      ImageView ivExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivExtractVideo == null) {
        break missingId;
      }

      id = R.ViewIds.mIVLog;
      ImageView ivLog = ViewBindings.findChildViewById(rootView, id);
      if (ivLog == null) {
        break missingId;
      }

      // The id constant here is spelled mIVMakMeme while the field is ivMakeMeme. The lookup goes
      // by the constant alone, so renaming the field does not affect binding.
      id = R.ViewIds.mIVMakMeme;
      ImageView ivMakeMeme = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeMeme == null) {
        break missingId;
      }

      id = R.ViewIds.mIVName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.ViewIds.mIVPaster;
      ImageView ivPaster = ViewBindings.findChildViewById(rootView, id);
      if (ivPaster == null) {
        break missingId;
      }

      id = R.ViewIds.mIVTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.ViewIds.mIVVideoWithTheBox;
      ImageView ivVideoWithTheBox = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoWithTheBox == null) {
        break missingId;
      }

      id = R.ViewIds.mIVWhine;
      ImageView ivWhine = ViewBindings.findChildViewById(rootView, id);
      if (ivWhine == null) {
        break missingId;
      }

      id = R.ViewIds.mRVRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.ViewIds.mTVDeleteMark;
      TextView tvDeleteMark = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMark == null) {
        break missingId;
      }

      id = R.ViewIds.mTVExtractAudio;
      TextView tvExtractAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractAudio == null) {
        break missingId;
      }

      id = R.ViewIds.mTVInspirational;
      // The generic lookup returns the type the local variable asks for, so this child must really
      // be a CustomTextView in the layout. A plain TextView under this id would fail with
      // ClassCastException at this assignment.
      CustomTextView tvInspirational = ViewBindings.findChildViewById(rootView, id);
      if (tvInspirational == null) {
        break missingId;
      }

      id = R.ViewIds.mTVMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.ViewIds.mTVRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.ViewIds.mTVVideoWithTheBox;
      TextView tvVideoWithTheBox = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWithTheBox == null) {
        break missingId;
      }

      id = R.ViewIds.mVPMainFunction;
      // This is the last lookup; reaching the return means all 23 children were non-null, which is
      // what lets every field be marked NonNull.
      ViewPager2 vpMainFunction = ViewBindings.findChildViewById(rootView, id);
      if (vpMainFunction == null) {
        break missingId;
      }

      // The root cast assumes a NestedScrollView root, and the argument order here must mirror the
      // constructor's parameter list one to one.
      return new FragmentHome2Binding((NestedScrollView) rootView, deleteMarkLayout,
          extractAudioLayout, hotCardLayout, videoWithTheBoxLayout, gotoWeChat, ivDeleteMark,
          ivExtractAudio, ivExtractVideo, ivLog, ivMakeMeme, ivName, ivPaster, ivTopBg,
          ivVideoWithTheBox, ivWhine, rvRecommend, tvDeleteMark, tvExtractAudio, tvInspirational,
          tvMore, tvRecommend, tvVideoWithTheBox, vpMainFunction);
    }
    // Reached from any of the 23 null checks, with id holding the id that failed. getResourceName
    // gives its package:type/name string for the message, and the failure is thrown as a
    // NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
