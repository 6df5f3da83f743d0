/*
 * Binds a ConstraintLayout root with fourteen required children: icons, nested layouts, a
 * NoticeView, two RecyclerViews, a Space and four labels. inflate loads R.layout.F0 and calls
 * bind, which searches the fourteen ids in a fixed order and throws a NullPointerException for the
 * first absent one. The constructor takes its arguments grouped by view type, not in field order,
 * so a caller building it directly must follow the parameter list.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.NoticeView;

public final class FragmentEditVideoBinding implements ViewBinding {
  /**
   * intentLayout and startEditLayout share this ConstraintLayout type, but only rootView is the
   * layout root; the other two are children found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView editHistoryIcon;

  @NonNull
  public final ConstraintLayout intentLayout;

  @NonNull
  public final ImageView intoIcon;

  @NonNull
  public final LinearLayout managerLayout;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final ImageView plusIcon;

  /**
   * historyList and videoToolsList share the RecyclerView type, so swapping them in a constructor
   * call would compile but bind the wrong lists.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout startEditLayout;

  @NonNull
  public final RecyclerView videoToolsList;

  @NonNull
  public final TextView intoText;

  @NonNull
  public final TextView localText;

  @NonNull
  public final TextView managerText;

  @NonNull
  public final TextView startText;

  /**
   * Parameters are grouped by type: three ImageViews, three layouts, the NoticeView, two
   * RecyclerViews, the Space, then four TextViews, which differs from the field order above.
   */
  public FragmentEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editHistoryIcon, @NonNull ImageView intoIcon,
      @NonNull ImageView plusIcon, @NonNull ConstraintLayout intentLayout,
      @NonNull LinearLayout managerLayout, @NonNull ConstraintLayout startEditLayout,
      @NonNull NoticeView noticeView, @NonNull RecyclerView historyList,
      @NonNull RecyclerView videoToolsList, @NonNull Space space, @NonNull TextView intoText,
      @NonNull TextView localText, @NonNull TextView managerText, @NonNull TextView startText) {
    this.rootView = rootView;
    this.editHistoryIcon = editHistoryIcon;
    this.intoIcon = intoIcon;
    this.plusIcon = plusIcon;
    this.intentLayout = intentLayout;
    this.managerLayout = managerLayout;
    this.startEditLayout = startEditLayout;
    this.noticeView = noticeView;
    this.historyList = historyList;
    this.videoToolsList = videoToolsList;
    this.space = space;
    this.intoText = intoText;
    this.localText = localText;
    this.managerText = managerText;
    this.startText = startText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the tree is returned detached, and the caller must add getRoot to
    // a container itself.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always names the view being checked when
      // a break happens.
      id = R.id.t1;
      ImageView editHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryIcon == null) {
        break missingId;
      }

      id = R.id.B1;
      ImageView intoIcon = ViewBindings.findChildViewById(rootView, id);
      if (intoIcon == null) {
        break missingId;
      }

      id = R.id.Q1;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.r2;
      ConstraintLayout intentLayout = ViewBindings.findChildViewById(rootView, id);
      if (intentLayout == null) {
        break missingId;
      }

      id = R.id.s2;
      LinearLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.A2;
      ConstraintLayout startEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (startEditLayout == null) {
        break missingId;
      }

      id = R.id.Q2;
      // The generic return is cast to NoticeView on assignment, so a view of another type under
      // this id fails with ClassCastException rather than the missing-view error.
      NoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.e3;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.p3;
      RecyclerView videoToolsList = ViewBindings.findChildViewById(rootView, id);
      if (videoToolsList == null) {
        break missingId;
      }

      id = R.id.z3;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.k4;
      TextView intoText = ViewBindings.findChildViewById(rootView, id);
      if (intoText == null) {
        break missingId;
      }

      id = R.id.m4;
      TextView localText = ViewBindings.findChildViewById(rootView, id);
      if (localText == null) {
        break missingId;
      }

      id = R.id.o4;
      TextView managerText = ViewBindings.findChildViewById(rootView, id);
      if (managerText == null) {
        break missingId;
      }

      // FragmentClipVideoBinding uses the same id K4 for its start-time label; lookups are scoped
      // to rootView, so only this layout's view with that id is found.
      id = R.id.K4;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order and the grouped parameter list; counting after the
      // cast root, noticeView is the seventh view argument and videoToolsList the ninth.
      return new FragmentEditVideoBinding((ConstraintLayout) rootView, editHistoryIcon, intoIcon,
          plusIcon, intentLayout, managerLayout, startEditLayout, noticeView, historyList,
          videoToolsList, space, intoText, localText, managerText, startText);
    }
    // If all fourteen lookups succeed this line is unreachable; otherwise it runs once with the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
