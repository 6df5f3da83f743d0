/*
 * Binds an inflated FrameLayout root to a RecyclerView, a plain View, a RangeSlider and a scroller
 * reference. Through bind, the scroller reference is the root object itself. bind finds the three
 * children in order and then calls the constructor. It either returns a binding with every field
 * set or throws on the first id it cannot find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.RangeSlider;

public final class ViewTrackVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView itemView;

    /**
     * When built through bind this is the same object as rootView. The public constructor accepts
     * any FrameLayout here.
     */
    @NonNull
    public final FrameLayout scrollerView;

    @NonNull
    public final View seekLine;

    @NonNull
    public final RangeSlider rangeSlider;

    /**
     * Two parameters share the FrameLayout type, so passing them in swapped order still compiles
     * but changes which object scrollerView holds.
     */
    public ViewTrackVideoBinding(
            @NonNull FrameLayout rootView, 
            @NonNull RecyclerView mItemView, 
            @NonNull FrameLayout mScrollerView, 
            @NonNull View mSeekLine, 
            @NonNull RangeSlider rangeSlider
    ) {
        this.rootView = rootView;
        this.itemView = mItemView;
        this.scrollerView = mScrollerView;
        this.seekLine = mSeekLine;
        this.rangeSlider = rangeSlider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTrackVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTrackVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attach false keeps its layout params and returns the root
        // itself. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.Q2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTrackVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.i2;
            // findChildViewById searches only below rootView. That is why the root is not looked
            // up by id but cast and reused directly below.
            RecyclerView mItemView = ViewBindings.findChildViewById(rootView, id);
            if (mItemView == null) {
                break missingId;
            }

            // The root view doubles as the scroller view.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // The root cast just above runs before this lookup, so a root that is not a
            // FrameLayout throws a ClassCastException before any later id is checked.
            id = R.ViewIds.y3;
            View mSeekLine = ViewBindings.findChildViewById(rootView, id);
            if (mSeekLine == null) {
                break missingId;
            }

            id = R.ViewIds.V5;
            RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
            if (rangeSlider == null) {
                break missingId;
            }

            // frameLayout is passed twice, as rootView and as scrollerView, so both fields point
            // to one view.
            return new ViewTrackVideoBinding(frameLayout, mItemView, frameLayout, mSeekLine,
                    rangeSlider);
        }
        // Only a break reaches here, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
