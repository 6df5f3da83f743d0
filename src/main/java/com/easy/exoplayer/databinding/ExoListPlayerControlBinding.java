/*
 * Binds the exo_list_player_control layout, a ConstraintLayout carrying an ImageView under the id
 * imageView4 and a media3 DefaultTimeBar under the id timeBar. bind looks the two up in that order
 * and builds the binding only when both are found. The inflate overloads inflate the layout and
 * defer to bind.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class ExoListPlayerControlBinding implements ViewBinding {

    /**
     * Bound from the id imageView4, though the field is named imageView.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTimeBar timeBar;

    public ExoListPlayerControlBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull DefaultTimeBar defaultTimeBar) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.timeBar = defaultTimeBar;
    }

    @NonNull
    public static ExoListPlayerControlBinding bind(@NonNull View view) {
        // i always holds the id most recently looked up, so the exception after the nested checks
        // names the first missing view. For example, with imageView4 present and timeBar absent, i
        // is R.id.timeBar when it throws.
        int i = R.id.imageView4;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.timeBar;
            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, i);
            if (defaultTimeBar != null) {
                return new ExoListPlayerControlBinding((ConstraintLayout) view, imageView, defaultTimeBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ExoListPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExoListPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated against viewGroup only for its layout parameters, and it is added
        // to viewGroup only when z is true.
        View inflate = layoutInflater.inflate(R.layout.exo_list_player_control, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
