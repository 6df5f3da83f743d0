/*
 * Observer of LocalResponseS list results tied to an activity, a fragment or a context, chosen by
 * constructor. onError hands the error to BaseObserver unchanged unless isHostDestroyed reports
 * the host gone, in which case it is dropped.
 */
package com.android.mvideo.tools.mvp.rxjava.observer;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.mvideo.tools.mvp.rxjava.response.LocalResponseS;

import base.BaseObserver;

public class LocalObserverS<T> extends BaseObserver<LocalResponseS<T>> {

    private FragmentActivity activity;
    private Context context;
    private Fragment fragment;

    public LocalObserverS(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }



    @CallSuper
    @Override
    public void onError(Throwable throwable) {
        if (isHostDestroyed()) {
            return;
        }

        super.onError(throwable);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Each host is checked only if non-null: a destroyed activity, a fragment detached, being
     * removed or in DESTROYED state, or a destroyed activity given as the context.
     */
    public final boolean isHostDestroyed() {
        return (getActivity() != null && getActivity().isDestroyed())
                || (getFragment() != null && (getFragment().isDetached() || getFragment().isRemoving()
                        || getFragment().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED))
                || (getContext() != null && ((Activity) getContext()).isDestroyed());
    }

    public LocalObserverS(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /**
     * Leaves activity and fragment null, so only the context is checked.
     */
    public LocalObserverS(Context context) {
        this.context = context;
    }
}
