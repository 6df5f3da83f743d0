package com.android.mvideo.tools.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.AIImgInfo
import com.android.mvideo.tools.bean.AIImgUrlInfo
import com.android.mvideo.tools.bean.WallpaperInfo
import com.android.mvideo.tools.mvp.model.BaiDuTokenModelImpl
import com.android.mvideo.tools.ui.adapter.AIPreviewAdapter
import com.android.mvideo.tools.viewmodel.ToolbarRightConfirmViewModel
import com.google.gson.Gson

import dialog.DialogUtils

import kotlinx.android.synthetic.main.activity_ai_painting.*

import tags.TagAdapter

import util.DimenUtil
import util.ToastUtil

class AIPaintingActivity : BaseActivity(), BaiDuTokenModelImpl.ImageListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_ai_painting
    }

    override fun getTitleText(): String {
        return "AI 绘图"
    }


    val baiduTokenModel = BaiDuTokenModelImpl()
    val toolbarViewModel by lazy {
        ViewModelProvider(this)[ToolbarRightConfirmViewModel::class.java]
    }

    fun initViews(){

        styleAdapter.addAll(styleTags.toMutableList())
        mTagsLayout.setAdapter(styleAdapter)
        mTagsLayout.setSpacingOrientationH(DimenUtil.dp(this, 12f))
        mTagsLayout.setSpacingOrientationV(DimenUtil.dp(this, 10f))
        styleAdapter.setData(styleTags)

        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including the setText("") from the clear button, so the
            // counter drops to 0/300 and the clear icon hides.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?:0
                tv_confirm.setText("$length/300")
                if (length > 0){
                    iv_clean.visibility = View.VISIBLE
                }else{
                    iv_clean.visibility = View.GONE
                }
            }

        })

        // Starting at 0 lets the first tap always pass. Each ignored tap also refreshes the time,
        // so taps under 600 ms apart keep being ignored until a 600 ms gap occurs.
        var cleanClickTime = 0L
        iv_clean.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 600ms 内的重复点击只更新时间，不执行
            if (currentTimeMillis - cleanClickTime < 600L) {
                cleanClickTime = currentTimeMillis
                return@setOnClickListener
            }
            cleanClickTime = currentTimeMillis
            et_input.setText("")
        }


        var confirmClickTime = 0L
        mTVConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 600ms 内的重复点击只更新时间，不执行
            if (currentTimeMillis - confirmClickTime < 600L) {
                confirmClickTime = currentTimeMillis
                return@setOnClickListener
            }
            confirmClickTime = currentTimeMillis
            // isEmpty does not trim, so input of only spaces counts as text here.
            if (!TextUtils.isEmpty(et_input.text.toString())) {
                startGenerate()
            }else{
                ToastUtil.show(getString(R.string.please_input_text))
            }
        }

        initResolutionTags()

        initPreviewRecycler()

        // Prompt, resolution and style are read when the toolbar confirm fires, not when they
        // change. The result comes back through onSuccess or onFailure on this activity.
        toolbarViewModel.confirmClick.observe(this) { _ ->
            val prompt = et_input.text.toString()
            val size = resolutionAdapter.getSelected()
            val style = styleAdapter.getSelected()
            setLoadingVisible(false)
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

    fun initResolutionTags(){
        mTagResolution.setAdapter(resolutionAdapter)
        resolutionAdapter.addAll(resolutions.toMutableList())
        mTagResolution.setSpacingOrientationH(DimenUtil.dp(this, 12f))
        mTagResolution.setSpacingOrientationV(DimenUtil.dp(this, 10f))
        resolutionAdapter.setData(resolutions)
    }

    fun initPreviewRecycler() {
        mPreview.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPreview.adapter = previewAdapter

        // 图片预览点击
        previewAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as MutableIterable<AIImgUrlInfo>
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
            DialogUtils.show(this, listInfo, position)
        }

    }


    fun startGenerate(){

    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        initViews()
    }

    fun showResult(info: AIImgInfo, imagesize: String) {
        mPreview.visibility = View.VISIBLE // 展示图片列表
        // The size is set before the new data so items bound from this result use it.
        previewAdapter.setImageSize(imagesize)
        previewAdapter.setNewData(info.data?.imgUrls)
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading indicator that is still showing if the activity goes away before a
        // callback arrives.
        dismissLoading()
    }

    /**
     * 图片生成成功回调
     */
    override fun onSuccess(data: AIImgInfo, resolution: String) {
        showResult(data, resolution)
        Log.e("yyyyyy", Gson().toJson(data).toString())
    }

    override fun onFailure() {
        // Failure also closes the loading indicator, just as a successful result does in
        // showResult.
        ToastUtil.show("生成失败")
        dismissLoading()
    }
}
