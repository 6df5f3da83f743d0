/*
 * Runs a screen where the user types subtitle text, previews it as an endlessly repeating upward
 * scroll, and then taps the toolbar action to hand the text to WallpaperPresenter.generate. The
 * presenter reports back through the WallpaperListener callbacks, which update or dismiss the
 * shared loading dialog from getLoadingProgressDialog(). initData wires both click handlers, loads
 * the preview font and writes a cached background PNG. The ffmpeg statistics callback from Config
 * is cleared on every exit path, and the preview animator is cancelled on destroy.
 */
package com.brivivel.tools.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope

import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityMakeWallpaperBinding
import com.brivivel.tools.dialog.EditSubtitleDialog
import com.arthenica.mobileffmpeg.Config

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToLong

import kotlinx.coroutines.launch

import app.util3.CommonUtils
import app.util3.FileSizeUtils
import app.util3.FileUtils
import app.util3.ScreenUtils
import app.util3.ToastUtils
import navigation.ActivityNavigator
import presenter.WallpaperPresenter

class MakeWallpaperActivity : BaseActivity<ActivityMakeWallpaperBinding>() , WallpaperPresenter.WallpaperListener {

    /**
     * Holds the current preview loop; animateSubtitle replaces it on each edit and cancels the old
     * one first, so at most one animator drives makeText at a time.
     */
    var animator: ValueAnimator? = null
    /**
     * Created together with the activity, and generate is given this activity as its listener.
     */
    val presenter = WallpaperPresenter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityMakeWallpaperBinding {
        return ActivityMakeWallpaperBinding.inflate(inflater)
    }

    override fun getRightText(): String {
        return getString(R.string.app_make)
    }

    override fun getTitleText(): String {
        return CommonUtils.getAppContext().getString(R.string.app_danmu_wallpaper)
    }

    override fun onCleared() {

    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun onExtrasReady() {
    }

    override fun finish() {
        // Config.enableStatisticsCallback(null) is also called on destroy and on back, so each exit path passes null.
        Config.enableStatisticsCallback(null)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop repeats without end, so it has to be cancelled here or it would keep animating
        // a view that has been torn down.
        animator?.let {
            it.cancel()
        }
        Config.enableStatisticsCallback(null)
    }

    override fun onError(message: String?) {
        if (getLoadingProgressDialog().isShowing()){
            getLoadingProgressDialog().dismiss()
        }
        // Instead of showing a toast, this path opens the result screen, passing the presenter's
        // message and the wallpaper title.
        ActivityNavigator.openResult(this,message,getString(R.string.app_danmu_wallpaper))
    }

    override fun onFailure() {
        if (getLoadingProgressDialog().isShowing()){
            getLoadingProgressDialog().dismiss()
        }
        ToastUtils.showToast(R.string.app_creation_failed)
    }

    override fun onProgress(step: Int, progress: Int?) {
        // Updates are applied only while the dialog is showing, so progress that arrives after a
        // dismissal is dropped. Example: step 2 and progress 45 show the step label, "2/", the
        // total label, a newline and "45%", with the bar at 45; a null progress gives a bar value
        // of 0.
        if (getLoadingProgressDialog().isShowing()){
            getLoadingProgressDialog().setProgress(getString(R.string.app_step)+step+"/"+getString(R.string.app_3_step)+"\n"+progress+"%",progress?:0)
        }
    }

    override fun isBackInterceptEnabled(): Boolean {
        Config.enableStatisticsCallback(null)
        return super.isBackInterceptEnabled()
    }

    override fun initData() {
        val typeface: Typeface = Typeface.createFromFile(File(Environment.getExternalStorageDirectory(), FileUtils.FONT_PATH))
        binding.makeText.typeface = typeface
        // saveIconToCache runs inside lifecycleScope, so it is tied to this activity's lifecycle;
        // it does no thread switch of its own.
        launchSetFilePath()
        var lastInputClickTime: Long = 0
        binding.inputText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // Taps that come less than 600 ms after the previous tap are ignored, and the time
                // is recorded even then. Example: taps at 0, 500 and 1000 ms open the dialog only
                // once, since 1000 minus 500 is less than 600.
                if (currentTime - lastInputClickTime < 600) {
                    lastInputClickTime = currentTime //记录时间
                    return
                }
                lastInputClickTime = currentTime //记录时间
                // The dialog starts from the current text with its surrounding whitespace trimmed.
                var text = binding.makeText.text.trim().toString()
                val dialog = EditSubtitleDialog.Companion().newInstance(text, object : EditSubtitleDialog.OnEditTextListener{
                    override fun onTextEdited(text: String) {
                        binding.makeText.text = text
                        // Every confirmed edit restarts the preview with the new text.
                        animateSubtitle(text)
                    }

                }).withConfirmText(getString(R.string.app_preview))

                dialog.show(supportFragmentManager, "EditSubtitleDialog")
            }
        })

        postScrollerLayout()
        var lastMakeClickTime: Long = 0
        getRightTextView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // This uses the same 600 ms debounce as the edit button, with its own timestamp.
                if (currentTime - lastMakeClickTime < 600) {
                    lastMakeClickTime = currentTime //记录时间
                    return
                }
                lastMakeClickTime = currentTime //记录时间
                // This text is not trimmed, so the isEmpty check stops only a string that has no
                // characters at all.
                var text = binding.makeText.text.toString()
                if (TextUtils.isEmpty(text)){
                    ToastUtils.showToast(R.string.app_generated_text)
                    return
                }
                // The dialog is shown before generate is called, because onProgress updates it
                // only while it is visible.
                if (!getLoadingProgressDialog().isShowing()){
                    getLoadingProgressDialog().show(supportFragmentManager,"getLoaindDialog")
                }
                presenter.generate(text,this@MakeWallpaperActivity)
            }
        })
    }

    fun postScrollerLayout(){
        // The code is posted so that it runs after layout, when scrollerContentLayout has a real
        // height.
        binding.scrollerContentLayout.post {
            // Example: a height of 1000 px gives 30.37, which truncates to a 30 px margin on all
            // four sides.
            var contentHeight = binding.scrollerContentLayout.height
            //边距按滚动区域高度的比例计算
            val margin = (contentHeight * 0.03037).toInt()
            // This cast requires contentLayout's parent to be a LinearLayout; any other parent
            // makes it throw ClassCastException.
            val newLayoutParams = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
            newLayoutParams.setMargins(margin, margin, margin, margin)
            // The params are assigned back so that the view requests a new layout with the new
            // margins.
            binding.contentLayout.layoutParams = newLayoutParams
        }
    }

    fun launchSetFilePath(){
        lifecycleScope.launch {
            saveIconToCache()
        }
    }

    fun saveIconToCache(){
        var path = cacheDir.absolutePath
        var logoFile = File(File(path), "icon_video_bg.png")
        // Once the file exists it is never rewritten, so a change to the drawable does not reach
        // the cache until the file is removed.
        if (FileSizeUtils.exists(logoFile.absolutePath)) return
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
        // The method returns early when the drawable cannot be loaded.
        var bitmap = drawable?.toBitmap()?:return
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            fileOutputStream!!
        ) //写入到本地
        try {
            fileOutputStream?.flush()
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun animateSubtitle(text:String) {
        var height = binding.contentLayout.height
        var paint = Paint()
        val textSize: Float = ScreenUtils.dpToPx(this, 40f).toFloat()
        paint.textSize = textSize
        var bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        var boundsFirat = Rect()
        // The width of the first character is added as padding. Example: a full text width of 360
        // and a first character width of 40 give a layoutWidth of 400.
        paint.getTextBounds(text, 0, 1, boundsFirat)
        var layoutWidth = bounds.width() + boundsFirat.width()
        binding.makeText.layoutParams.width = layoutWidth
        // Example: view height 100 and layoutWidth 400 give startY 300; with binding.contentLayout height
        // 1000, endY is 1300 and the text travels 1600 px.
        val startY = binding.makeText.height.toFloat() + layoutWidth.toFloat()/2
        // The end point goes one full contentLayout height past the start, so the text leaves the
        // top before the loop starts over.
        val endY = startY + height
        //按每秒移动120像素估算时长，再多加2秒
        val time = ((startY + endY) / 120).roundToLong() + 2

        // Cancel the running loop first so only one animator moves binding.makeText at a time.
        animator?.let {
            it.cancel()
        }
        // Using the numbers from the example above, translationY runs from 300 to -1300 over
        // 1600/120 = 13.33 s, which rounds to 13, plus 2, for 15 s.
        animator = ObjectAnimator.ofFloat(binding.makeText, "translationY", startY, -endY)
        animator?.interpolator = LinearInterpolator()
        // The computed time is in seconds, and duration takes milliseconds.
        animator?.duration = time*1000 //持续时间
        // The repeat mode defaults to restart, so each cycle jumps back to startY.
        animator?.repeatCount = ValueAnimator.INFINITE   //重复次数，这里是设置无限循环
        animator?.start()

    }
}
