/*
 * An observer of LocalResponseS results, bound to a Context, a FragmentActivity or a Fragment.
 * onError drops errors after that host is destroyed and otherwise hands them to BaseObserver
 * unchanged.
 */
package com.brivivel.tools.mvp.rxjava.observer;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.brivivel.tools.mvp.rxjava.response.LocalResponseS;

import rx.BaseObserver;

public class LocalObserverS<T> extends BaseObserver<LocalResponseS<T>> {
    public FragmentActivity activity;
    public Context context;
    public Fragment fragment;

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public Context getContext() {
        return this.context;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public final boolean isHostDestroyed() {
        // True if any non-null host is gone: a destroyed activity, a fragment that is detached,
        // being removed or DESTROYED, or a destroyed context. The context is cast to Activity
        // here.
        return (getActivity() != null && getActivity().isDestroyed()) || (getFragment() != null && (getFragment().isDetached() || getFragment().isRemoving() || getFragment().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) || (getContext() != null && ((Activity) getContext()).isDestroyed());
    }

    public LocalObserverS(Context context) {
        this.context = context;
    }

    public LocalObserverS(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public LocalObserverS(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        // The error is swallowed for a dead host; super.onError is not reached.
        if (isHostDestroyed()) {
            return;
        }
        super.onError(e);
    }
}
