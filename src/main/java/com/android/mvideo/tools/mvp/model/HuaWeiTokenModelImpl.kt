/*
 * Requests a HuaWei token through the shared service, either as a suspend call or through
 * TokenListener callbacks.
 */
package com.android.mvideo.tools.mvp.model

import base.BaseModel
import com.android.mvideo.tools.bean.HuaWeiResponseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.await

class HuaWeiTokenModelImpl : BaseModel() {

    interface TokenListener {
        fun onSuccess(huaWeiResponseInfo: HuaWeiResponseInfo)
        fun onError()
    }

    /**
     * Sends the client_credentials grant with fixed client id and secret strings and suspends
     * until the call completes.
     */
    suspend fun getHuaweiToken(): HuaWeiResponseInfo {
        return service.onGetHuaWeiToken(
            "client_credentials",
            "YOUR_HUAWEI_CLIENT_ID",
            "YOUR_HUAWEI_CLIENT_SECRET"
        ).await()
    }


    fun getHuaweiToken2(listener: TokenListener) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception is caught, including one thrown by onSuccess, in which case onError
            // also runs. Both callbacks run on the main thread.
            runCatching {
                val huaWeiResponseInfo: HuaWeiResponseInfo = getHuaweiToken()
                withContext(Dispatchers.Main) {
                    listener.onSuccess(huaWeiResponseInfo)
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    listener.onError()
                }
            }
        }
    }


}
