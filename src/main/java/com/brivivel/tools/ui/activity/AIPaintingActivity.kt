/*
 * Lets the user type a prompt, pick a style tag and a resolution tag, and request AI-generated
 * images from BaiDuTokenModelImpl. Setup starts in afterInit, which calls initViews to fill the
 * tag layouts, wire the text field and buttons, and observe the toolbar's confirm event. On
 * confirm, a loading dialog opens and the prompt, size and style go to getBaiduToken with this
 * activity as the ImageListener. The model answers through onImageReady, which fills the
 * horizontal preview list, or onFailure, which shows a toast. Both close the loading dialog, and
 * tapping a preview opens the image preview for the whole result list.
 */
package com.brivivel.tools.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.util3.ScreenUtils
import app.util3.ToastHelper
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.AIImgInfo
import com.brivivel.tools.bean.AIImgUrlInfo
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.databinding.ActivityAiPaintingBinding
import com.brivivel.tools.mvp.model.BaiDuTokenModelImpl
import com.brivivel.tools.ui.adapter.AIPreviewAdapter
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel
import com.google.gson.Gson

import navigation.ActivityNavigator

import tags.TagAdapter

class AIPaintingActivity : BaseActivity<ActivityAiPaintingBinding>(), BaiDuTokenModelImpl.ImageListener {
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityAiPaintingBinding.inflate(inflater)

    override fun getTitleText(): String {
        return "AI 绘图"
    }


    val baiduTokenModel = BaiDuTokenModelImpl()
    val toolbarViewModel by lazy {
        ViewModelProvider(this)[ToolbarRightConfirmViewModel::class.java]
    }

    fun initViews(){

        // The style list is handed to the adapter twice, once as a copy through addAll and once
        // through setData.
        styleAdapter.addAll(styleTags.toMutableList())
        binding.tagsLayout.setAdapter(styleAdapter)
        binding.tagsLayout.setSpacingOrientationH(ScreenUtils.dp2px(this, 12f))
        binding.tagsLayout.setSpacingOrientationV(ScreenUtils.dp2px(this, 10f))
        styleAdapter.setData(styleTags)

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This also fires for the clear button's setText(""), so clearing resets the counter
            // to 0/300 and hides the clear icon.
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0.
                val length = s?.length ?:0
                binding.confirmLabel.setText("$length/300")
                if (length > 0){
                    binding.clearImage.visibility = View.VISIBLE
                }else{
                    binding.clearImage.visibility = View.GONE
                }
            }

        })

        // This timestamp is captured by the listener and starts at 0, so the first tap always
        // passes. Taps at 1000 and 1400 ms block the second and move the stamp to 1400, so a tap
        // at 1900 is also blocked.
        var cleanClickTime = 0L
        binding.clearImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 600ms 内的重复点击只更新时间，不执行
            if (currentTimeMillis - cleanClickTime < 600L) {
                cleanClickTime = currentTimeMillis
                return@setOnClickListener
            }
            cleanClickTime = currentTimeMillis
            binding.inputText.setText("")
        }


        // The confirm button keeps its own timestamp, so a tap on it is never blocked by a recent
        // tap on the clear button.
        var confirmClickTime = 0L
        binding.confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 600ms 内的重复点击只更新时间，不执行
            if (currentTimeMillis - confirmClickTime < 600L) {
                confirmClickTime = currentTimeMillis
                return@setOnClickListener
            }
            confirmClickTime = currentTimeMillis
            if (!TextUtils.isEmpty(binding.inputText.text.toString())) {
                startGenerate()
            }else{
                ToastHelper.showToastMessage(getString(R.string.please_input_text))
            }
        }

        initResolutionTags()

        initPreviewRecycler()

        // The prompt and both tag selections are read when the event fires, not when the screen
        // was set up.
        toolbarViewModel.confirmEvent.observe(this) { _ ->
            val prompt = binding.inputText.text.toString()
            val size = resolutionAdapter.getSelected()
            val style = styleAdapter.getSelected()
            // The loading dialog shown here stays up until showResult, onFailure or onDestroy
            // dismisses it.
            showCancelableLoading(false)
            baiduTokenModel.getBaiduToken("baidu", "Android", prompt, size, style, 1, this)
        }
    }

    val styleAdapter = TagAdapter()
    val previewAdapter = AIPreviewAdapter()

    val resolutionAdapter = TagAdapter()

    val styleTags = mutableListOf("探索无限", "古风", "二次元", "写实风格", "浮世绘", "low poly", "未来主义",
        "像素风格", "概念艺术", "赛博朋克", "洛丽塔风格", "巴洛克风格", "超现实主义" , "水彩画", "蒸汽波艺术",
        "油画", "卡通画")

    // 分辨率列表
    var resolutions = mutableListOf("1024*1024", "1024*1536", "1536*1024")

    /**
     * The selected entry of this adapter is what the confirm observer sends as the size.
     */
    fun initResolutionTags(){
        binding.resolutionTags.setAdapter(resolutionAdapter)
        resolutionAdapter.addAll(resolutions.toMutableList())
        binding.resolutionTags.setSpacingOrientationH(ScreenUtils.dp2px(this, 12f))
        binding.resolutionTags.setSpacingOrientationV(ScreenUtils.dp2px(this, 10f))
        resolutionAdapter.setData(resolutions)
    }

    fun initPreviewRecycler() {
        binding.previewList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.previewList.adapter = previewAdapter

        // 图片预览点击
        previewAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as MutableIterable<AIImgUrlInfo>
            // One WallpaperInfo is built per result, with cover and pic both set to its image.
            // List order is kept, so position still marks the tapped image.
            val listInfo = arrayListOf<WallpaperInfo>()
            for (item in data) {
                listInfo.add(
                    WallpaperInfo().apply {
                        item.image.also {
                            cover = it
                            pic = it
                        }
                    }
                )
            }
            ActivityNavigator.openImagePreview(this, listInfo, position)
        }

    }


    fun startGenerate(){

    }

    override fun isToolbarEnabled() = true

    override fun onExtrasReady() {}

    override fun initData() {
    }

    override fun afterInit() {
        initViews()
    }

    /**
     * imageSize is assigned before setNewData, so it is already set when the adapter gets the new
     * items.
     */
    fun showResult(info: AIImgInfo, imagesize: String) {
        binding.previewList.visibility = View.VISIBLE // 展示图片列表
        previewAdapter.imageSize = imagesize
        previewAdapter.setNewData(info.data?.imgUrls)
        dismissLoading()
    }

    /**
     * This closes a loading dialog still open if the screen is destroyed before the model calls
     * back.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * 图片生成成功回调
     */
    override fun onImageReady(data: AIImgInfo, resolution: String) {
        // The resolution from the model becomes the preview adapter's image size.
        showResult(data, resolution)
        Log.e("yyyyyy", Gson().toJson(data).toString())
    }

    /**
     * On failure the preview list is left as it was, and only the loading dialog is closed.
     */
    override fun onFailure() {
        ToastHelper.showToastMessage("生成失败")
        dismissLoading()
    }
}
