/*
 * Displays a filter name and hides it one second after each resume. onResume starts a one-second
 * RxJava timer. The timer's completion sets the text to GONE, and its subscription is stored in
 * disposable. onPause makes the text visible again and disposes that timer, so the name shows
 * afresh each time the page returns. The factory sets the title before the view exists, and
 * initData writes it into the text.
 */
package com.brivivel.tools.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentFilterBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.util3.AutoDisposeUtils;

public final class FilterFragment extends BaseFragment<FragmentFilterBinding> {

    @Nullable
    public Integer position = 0;
    @Nullable
    public String title = "";
    @Nullable
    public Disposable disposable;
    @NonNull
    public static final FilterFragmentFactory factory = new FilterFragmentFactory();

    public static final class FilterFragmentFactory {
        public FilterFragmentFactory() {
        }

        /**
         * Values are assigned straight to fields, not to an arguments bundle.
         */
        @NonNull
        public final FilterFragment newInstance(int position, @NonNull String title) {
            FilterFragment fragment = new FilterFragment();
            fragment.position = (position);
            fragment.title = (title);
            return fragment;
        }
    }

    /**
     * Reached through the completion callback after observeOn moves delivery to the main thread,
     * so changing the view here runs on the UI thread.
     */
    public static void onTimerComplete(FilterFragment fragment) {
        fragment.getBinding().tvFilter.setVisibility(View.GONE);
    }

    /**
     * Called from onSubscribe so that onPause can cancel a timer that has not yet fired.
     */
    public static void storeDisposable(FilterFragment fragment, Disposable disposable) {
        fragment.disposable = disposable;
    }

    @Override
    public void initData() {
        this.getBinding().tvFilter.setText(this.title);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Made visible again so the next onResume shows the name before its timer hides it.
        this.getBinding().tvFilter.setVisibility(View.VISIBLE);
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs on the io scheduler and delivers on the main thread; AutoDisposeUtils
        // also ties the subscription to this fragment's lifecycle.
        FilterFragment fragment = this;
        // 一秒后隐藏滤镜名称
        Observable.timer(1L, TimeUnit.SECONDS)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(AutoDisposeUtils.of(this))
                  .subscribe(tick -> {
                  }, error -> {
                  }, () -> onTimerComplete(fragment), d -> storeDisposable(fragment, d));
    }

    @Override
    @NonNull
    public FragmentFilterBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        FragmentFilterBinding binding = FragmentFilterBinding.inflate(inflater, container, false);
        return binding;
    }
}
