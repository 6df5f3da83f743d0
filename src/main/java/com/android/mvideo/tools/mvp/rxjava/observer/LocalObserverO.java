/*
 * Observer of LocalResponseO results tied to one host: an activity, a fragment or a context,
 * picked by the constructor. onError drops the error when isHostDestroyed reports the host gone.
 * Otherwise, with no network, it forwards a NoNetWorkException with code -500 to BaseObserver in
 * place of the original; with a network it forwards the original.
 */
package com.android.mvideo.tools.mvp.rxjava.observer;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.mvideo.tools.mvp.rxjava.response.LocalResponseO;
import com.android.mvideo.tools.retrofit.exception.NoNetWorkException;
import com.android.mvideo.tools.utils.NetworkUtils;

import base.BaseObserver;

public class LocalObserverO<T> extends BaseObserver<LocalResponseO<T>> {

    private FragmentActivity activity;
    private Context context;
    private Fragment fragment;

    public LocalObserverO(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    @CallSuper
    @Override
    public void onError(Throwable throwable) {
        if (isHostDestroyed()) {
            return;
        }

        if (!NetworkUtils.isConnected()){
            super.onError(new NoNetWorkException(-500, "暂无网络"));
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
     * True if any non-null host is finished: a destroyed activity, a fragment that is detached,
     * being removed or in DESTROYED state, or a destroyed activity held as the context.
     */
    public final boolean isHostDestroyed() {
        return (getActivity() != null && getActivity().isDestroyed())
                || (getFragment() != null && (getFragment().isDetached() || getFragment().isRemoving()
                        || getFragment().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED))
                || (getContext() != null && ((Activity) getContext()).isDestroyed());
    }

    public LocalObserverO(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public LocalObserverO(Context context) {
        this.context = context;
    }
}
