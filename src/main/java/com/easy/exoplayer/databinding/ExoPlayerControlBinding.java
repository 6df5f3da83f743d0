/*
 * Binds the exo_player_control layout: a ConstraintLayout root with six TextViews, four ImageViews
 * and a media3 DefaultTimeBar, each exposed as a final field named after its id. bind resolves the
 * eleven children one by one in a fixed order and constructs the binding only when all of them are
 * present. The inflate overloads inflate the layout and hand the result to bind. Callers reach the
 * controls through these fields and getRoot.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class ExoPlayerControlBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final DefaultTimeBar timeBar;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * The constructor takes the views in bind's lookup order (textView1, imageView1, textView2,
     * imageView2, imageView3, imageView4, textView3, textView4, timeBar, textView5, textView6),
     * not in field order. Adding a view means keeping both sides of that order in step.
     */
    public ExoPlayerControlBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull DefaultTimeBar defaultTimeBar, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout;
        this.textView1 = textView;
        this.imageView1 = imageView;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.timeBar = defaultTimeBar;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @NonNull
    public static ExoPlayerControlBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so when any check fails the nested ifs fall through
        // with i still holding that view's id. For example, if textView1 and imageView1 resolve
        // but textView2 is missing, the throw reports R.id.textView2 and none of the later ids are
        // tried.
        int i = R.id.textView1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.imageView1;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.textView2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.imageView2;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.imageView3;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = R.id.imageView4;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView4 != null) {
                                i = R.id.textView3;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.textView4;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.timeBar;
                                        // The time bar is cast to DefaultTimeBar. A view of
                                        // another class under this id would throw a
                                        // ClassCastException instead of the NullPointerException
                                        // below.
                                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, i);
                                        if (defaultTimeBar != null) {
                                            i = R.id.textView5;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                i = R.id.textView6;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView6 != null) {
                                                    // This line is reached only when all eleven lookups
                                                    // returned non-null. The root is cast to
                                                    // ConstraintLayout here.
                                                    return new ExoPlayerControlBinding((ConstraintLayout) view, textView, imageView, textView2, imageView2, imageView3, imageView4, textView3, textView4, defaultTimeBar, textView5, textView6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message. It throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout parameters. Attachment happens by hand when z is
        // true, so a caller passing z as true must also supply a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.exo_player_control, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
