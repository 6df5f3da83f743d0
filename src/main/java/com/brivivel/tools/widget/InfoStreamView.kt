/*
 * A FrameLayout that inflates layout L2 and then hosts banner views from the "gdt" ad engine. Both
 * load methods call loadBanner with the given size and add any view that onView returns as a
 * child. When onResult fires, the frame is hidden, and loadFeedAD also calls close.
 */
package com.brivivel.tools.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import ad.gdt.AdManagerHolder
import ad.gdt.AdEngine
import app.util3.CommonUtils
import app.util3.ScreenUtils

/**
 * Function: 信息流
 */
class InfoStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    val TAG = "InfoStreamView"
    var reportId = ""
    /**
     * Read once at construction from the application instance; the load methods compute their own
     * default width.
     */
    var mWidth = ScreenUtils.getScreenWidth(MYApplication.getInstance())
    var mHeight = 0
    /**
     * Fetched once per view by the key "gdt" and shared by both load methods.
     */
    val csjEngine: AdEngine = AdManagerHolder.getEngine("gdt")
    init {
        LayoutInflater.from(context).inflate(R.layout.L2, this)
    }

    /**
     * Width defaults to the screen width and height to 0; both are passed unchanged to loadBanner.
     */
    fun loadAD(context: Activity, reportId: String, width: Int = ScreenUtils.getScreenWidth(CommonUtils.getAppContext()), height: Int = 0){
        csjEngine.loadBanner(width, height, context){
            // Posted to the view's queue, so the frame is hidden on the UI thread after the
            // current work finishes.
            onResult = {
                post {
                    visibility = View.GONE
                }
            }
            // A null view adds nothing, and the second callback value is not read.
            onView = { v, v1 ->
                v?.let { addView(it) }
            }
        }
    }

    fun loadFeedAD(context: Activity, reportId: String, width: Int = ScreenUtils.getScreenWidth(CommonUtils.getAppContext()), height: Int = 0, close:()->Unit){
        csjEngine.loadBanner(width, height, context){
            // Unlike loadAD, this hides the frame immediately rather than posting, then calls
            // close.
            onResult = {
                visibility = View.GONE
                close()
            }
            onView = { v, v1 ->
                v?.let { addView(it) }
            }
        }
    }

}
