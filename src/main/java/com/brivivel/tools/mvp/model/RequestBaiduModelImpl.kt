/*
 * Searches an app market by keyword through the API service. The raw response body is delivered to
 * a listener on the UI thread, and the subscription is bound to the presenter's lifecycle.
 */
package com.brivivel.tools.mvp.model

import base.BasePresenter
import okhttp3.ResponseBody
import java.net.URLEncoder
import presenter.RequestBaiduPresenter

class RequestBaiduModelImpl : BasePresenter(), RequestBaiduModel {

    /**
     * 华为应用市场搜索
     */
    override fun searchHuawei(key: String, resultListener: ResultListener) {
        // The listener must be a RequestBaiduPresenter, or this cast throws. Its context supplies
        // the lifecycle for the subscription.
        val lifecycleProvider = (resultListener as RequestBaiduPresenter).provideContext()
        // URLEncoder turns spaces into "+", which is rewritten as "%20" for the path, e.g. "note
        // app" becomes "note%20app".
        apiService()?.searchBaidu("https://appstore.huawei.com/search/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20"))?.subscribeOn(schedulers().io())
            ?.observeOn(schedulers().ui())
            ?.`as`(bindLifecycle(lifecycleProvider))
            ?.subscribe({
                // A null body calls neither onSuccess nor onFailure.
                if (it != null) resultListener.onSuccess(it)
            }, {
                resultListener.onFailure()
            })
    }

    interface ResultListener {
        fun onFailure()
        fun onSuccess(result: ResponseBody)
    }
}
