/*
 * An observer of LocalResponseO results, bound to one host: a Context, a FragmentActivity or a
 * Fragment. onError drops the error once that host is destroyed. Otherwise it passes the error on
 * to BaseObserver, or passes a NoNetWorkException in its place when NetworkUtils reports no
 * network.
 */
package com.brivivel.tools.mvp.rxjava.observer;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.brivivel.tools.mvp.rxjava.response.LocalResponseO;
import com.brivivel.tools.retrofit.exception.NoNetWorkException;
import com.brivivel.tools.utils.NetworkUtils;

import rx.BaseObserver;

public class LocalObserverO<T> extends BaseObserver<LocalResponseO<T>> {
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
        // The host counts as destroyed if any non-null host is gone: the activity is destroyed,
        // the fragment is detached or being removed or its lifecycle is DESTROYED, or the
        // context's activity is destroyed. The context is cast to Activity, so the Context
        // constructor expects an Activity.
        if ((getActivity() == null || !getActivity().isDestroyed()) && ((getFragment() == null || !(getFragment().isDetached() || getFragment().isRemoving() || getFragment().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) && (getContext() == null || !((Activity) getContext()).isDestroyed()))) {
            return false;
        }
        return true;
    }

    /**
     * Leaves activity and fragment null, so only the context check applies.
     */
    public LocalObserverO(Context context) {
        this.context = context;
    }

    public LocalObserverO(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public LocalObserverO(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        // Returning without calling super means the error is never delivered to BaseObserver for a
        // dead host.
        if (isHostDestroyed()) {
            return;
        }
        // When NetworkUtils.isNetworkAvailable() returns false, the original error is replaced by a
        // NoNetWorkException with code -500.
        if (!NetworkUtils.isNetworkAvailable()) {
            super.onError(new NoNetWorkException(-500, "暂无网络"));
        } else {
            super.onError(e);
        }
    }
}
