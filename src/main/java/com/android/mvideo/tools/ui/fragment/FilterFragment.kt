/*
 * Shows a filter page's title, then hides it one second after each resume. Pausing shows the title
 * again and disposes the pending timer, so the next resume starts a fresh one-second countdown.
 */
package com.android.mvideo.tools.ui.fragment

import android.view.View
import android.widget.TextView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import utils.AutoDisposeUtils
import reactivex.Observable
import rxandroid.AndroidSchedulers
import disposables.Disposable
import schedulers.RxSchedulers
import java.util.concurrent.TimeUnit

class FilterFragment : BaseFragment() {
    /**
     * Set only by newInstance, as plain fields.
     */
    private var position: Int? = 0
    private var title: String? = ""

    companion object {
        fun newInstance(position: Int, title: String): FilterFragment {
            return FilterFragment().apply {
                this.position = position
                this.title = title
            }
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<TextView>(R.id.mTVFilter).visibility = View.VISIBLE
        disposable?.dispose()
    }

    private var disposable: Disposable? = null

    override fun onResume() {
        super.onResume()
        // Hide the filter title one second after the page is shown
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeUtils.autoDisposable(this))
            .subscribe({ }, {}, {
                // The timer emits once and then completes, so the hiding is done in the completion
                // callback; onNext and onError do nothing.
                requireView().findViewById<TextView>(R.id.mTVFilter).visibility = View.GONE
            }, {
                // Kept so onPause can cancel a timer that has not fired yet.
                disposable = it
            })
    }

    override val layoutId: Int
        get() = R.layout.fragment_filter

    override fun initView() {
        requireView().findViewById<TextView>(R.id.mTVFilter).text = title

    }

    override fun initData() {

    }

}
