package com.android.mvideo.tools.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.dialog.EditSubtitleDialog
import com.arthenica.mobileffmpeg.Config

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToLong

import kotlinx.android.synthetic.main.activity_make_wallpaper.*
import kotlinx.coroutines.launch

import dialogs.DialogUtils
import presenter.WallpaperPresenter
import utils.AppContext
import utils.DisplayUtils
import utils.SizeFormatter
import utils.ToastUtil

class MakeWallpaperActivity : BaseActivity() , WallpaperPresenter.WallpaperListener {

    var animator: ValueAnimator? = null
    val presenter = WallpaperPresenter()

    override fun getLayoutId(): Int {
        return R.layout.activity_make_wallpaper
    }

    override fun getActionTitle(): String {
        return getString(R.string.app_make)
    }

    override fun getWallpaperTitle(): String {
        return AppContext.getContext().getString(R.string.app_danmu_wallpaper)
    }

    override fun onCleared() {

    }

    override fun shouldShowBack(): Boolean {
        return true
    }

    override fun finish() {
        // Config.ʿ(null) is also called on destroy and on back, so each exit path passes null.
        Config.ʿ(null)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop repeats forever, so it must be cancelled here or it keeps running after the
        // screen is gone.
        animator?.let {
            it.cancel()
        }
        Config.ʿ(null)
    }

    override fun onError(message: String?) {
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss()
        }
        DialogUtils.showErrorDialog(this,message,getString(R.string.app_danmu_wallpaper))
    }

    override fun onFailure() {
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss()
        }
        ToastUtil.show(R.string.app_creation_failed)
    }

    override fun onProgress(step: Int, progress: Int?) {
        if (loadingDialog.isShowing()){
            // The bar falls back to 0 when progress is null.
            loadingDialog.updateProgress(getString(R.string.app_step)+step+"/"+getString(R.string.app_3_step)+"\n"+progress+"%",progress?:0)
        }
    }

    override fun onInterceptBack(): Boolean {
        Config.ʿ(null)
        return super.onInterceptBack()
    }

    override fun initViews() {
        val typeface: Typeface = Typeface.createFromFile("/data/user/0/com.android.mvideo.tools/app_libs/cache/.font/simfang.ttf")
        mTVMake.typeface = typeface
        launchSetFilePath()
        var lastInputClickTime: Long = 0
        mTVInput.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // A rejected tap still resets the timestamp, so taps kept under 600 ms apart stay
                // blocked until a 600 ms pause.
                if (currentTime - lastInputClickTime < 600) {
                    lastInputClickTime = currentTime //记录时间
                    return
                }
                lastInputClickTime = currentTime //记录时间
                var text = mTVMake.text.trim().toString()
                val dialog = EditSubtitleDialog.FACTORY.newInstance(text, object : EditSubtitleDialog.TextConfirmListener{
                    override fun onTextConfirmed(text: String) {
                        mTVMake.text = text
                        animateSubtitle(text)
                    }

                }).withButtonText(getString(R.string.app_preview))

                dialog.show(supportFragmentManager, "EditSubtitleDialog")
            }
        })

        postScrollerLayout()
        var lastMakeClickTime: Long = 0
        getMakeButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // Same debounce as the input button; a tap within 600 ms of the last one is
                // ignored and restarts the window.
                if (currentTime - lastMakeClickTime < 600) {
                    lastMakeClickTime = currentTime //记录时间
                    return
                }
                lastMakeClickTime = currentTime //记录时间
                var text = mTVMake.text.toString()
                if (TextUtils.isEmpty(text)){
                    ToastUtil.show(R.string.app_generated_text)
                    return
                }
                if (!loadingDialog.isShowing()){
                    loadingDialog.show(supportFragmentManager,"getLoaindDialog")
                }
                presenter.generate(text,this@MakeWallpaperActivity)
            }
        })
    }

    fun postScrollerLayout(){
        // Height is only known after layout, so the read is posted to the view.
        mLLScrollerContent.post {
            var contentHeight = mLLScrollerContent.height
            //边距按滚动区域高度的比例计算
            val margin = (contentHeight * 0.03037).toInt()
            val newLayoutParams = mLLContent.layoutParams as LinearLayout.LayoutParams
            newLayoutParams.setMargins(margin, margin, margin, margin)
        }
    }

    fun launchSetFilePath(){
        // lifecycleScope runs on the main thread and saveIconToCache never suspends, so the file
        // write happens on the main thread.
        lifecycleScope.launch {
            saveIconToCache()
        }
    }

    fun saveIconToCache(){
        var path = cacheDir.absolutePath
        var logoFile = File(File(path), "icon_video_bg.png")
        // An existing file is kept as is; the drawable is written only once per cache directory.
        if (SizeFormatter.isExsit(logoFile.absolutePath)) return
        try {
            logoFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(logoFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        var drawable = ContextCompat.getDrawable(this@MakeWallpaperActivity, R.drawable.icon_video_bg)
        var bitmap = drawable?.toBitmap()?:return
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            fileOutputStream
        ) //写入到本地
        try {
            fileOutputStream?.flush()
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun animateSubtitle(text:String) {
        var height = mLLContent.height
        var paint = Paint()
        val textSize: Float = DisplayUtils.dpToPx(this, 40f)
        paint.textSize = textSize
        var bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        var boundsFirat = Rect()
        paint.getTextBounds(text, 0, 1, boundsFirat)
        // The width of the first glyph is added on top of the full text width as extra room.
        var layoutWidth = bounds.width() + boundsFirat.width()
        mTVMake.layoutParams.width = layoutWidth
        // Example: view height 100 and layoutWidth 400 give startY 300; with mLLContent height
        // 1000, endY is 1300 and the text travels 1600 px.
        val startY = mTVMake.height.toFloat() + layoutWidth.toFloat()/2
        val endY = startY + height
        //按每秒移动120像素估算时长，再多加2秒
        val time = ((startY + endY) / 120).roundToLong() + 2

        // Cancel the running loop first so only one animator moves mTVMake at a time.
        animator?.let {
            it.cancel()
        }
        animator = ObjectAnimator.ofFloat(mTVMake, "translationY", startY, -endY)
        animator?.interpolator = LinearInterpolator()
        animator?.duration = time*1000 //持续时间
        animator?.repeatCount = ValueAnimator.INFINITE   //重复次数，这里是设置无限循环
        animator?.start()

    }
}
