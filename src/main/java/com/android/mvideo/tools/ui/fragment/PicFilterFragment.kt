/*
 * Lets the user apply one of nine image filters to the picture at imagePath and preview the
 * result. Clicking a filter resolves its output path in three steps: the per-filter path field,
 * then an existing "<name>_<title>.<ext>" file beside the source, then the Python module's
 * convert_mode, which is given this fragment as its ImageFilterListener. Every resolved path goes
 * into the activity-scoped CanvasViewModel.pathLiveData, whose observer marks the active filter
 * and loads that image. A statusLiveData value of 2 opens the chosen filter's file, deletes the
 * other outputs and finishes the activity; any other value deletes all generated outputs.
 */
package com.android.mvideo.tools.ui.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.JImageFilter
import com.android.mvideo.tools.bean.PicFilterInfo
import com.android.mvideo.tools.listener.ImageFilterListener
import com.android.mvideo.tools.ui.adapter.PicFilterAdapter
import com.android.mvideo.tools.utils.ToastHelper
import com.android.mvideo.tools.widget.RecommendItemDecoration
import com.chaquo.python.Python
import kotlinx.android.synthetic.main.fragment_pic_filter.*
import java.io.File
import base.BaseFragment
import dialog.FragmentPagerAdapter2
import image.TabSelectListener
import util.FileHelper
import util.dp2px
import util.getFileExtension
import util.getFileNameNoExtension
import viewmodel.CanvasViewModel

/**
 * 图片滤镜
 */
class PicFilterFragment : BaseFragment(), ImageFilterListener {

    companion object {
        fun newInstance(path: String? = null) =
            PicFilterFragment().apply { imagePath = path }
    }

    /**
     * Filter whose output is on screen. It is null until pathLiveData first emits, and the save
     * branch then keeps no file.
     */
    var jImageFilter: JImageFilter? = null
    var imagePath: String? = null

    /**
     * Output path per filter, written only by applyPath, so a repeat click on the same filter
     * reuses it without converting again.
     */
    var blurPath: String? = null
    var contourPath: String? = null
    var edgeEnhancePath: String? = null
    var edgeEnhanceMorePath: String? = null
    var embossPath: String? = null
    var findEdgesPath: String? = null
    var smoothPath: String? = null
    var smoothMorePath: String? = null
    var sharpenPath: String? = null

    var listener: ImageFilterListener? = null

    /**
     * Resolved on first access, which happens on the first click that needs a new conversion.
     */
    val python by lazy { Python.getInstance().getModule("pic_transform_pdf") }
    /**
     * Scoped to the activity, so other components sharing it can post to pathLiveData and
     * statusLiveData.
     */
    val model by lazy { ViewModelProvider(requireActivity()).get(CanvasViewModel::class.java) }

    /**
     * Takes jImageFilter at creation; later changes reach the adapter through setFilter in the
     * pathLiveData observer.
     */
    val mAdapter by lazy { PicFilterAdapter(jImageFilter) }
    val mLoadingFragment = FragmentPagerAdapter2.newInstance()

    /**
     * Order of this list sets both the on-screen order and the position used by the click handler.
     */
    val data = mutableListOf(
        PicFilterInfo(JImageFilter.BLUR),
        PicFilterInfo(JImageFilter.CONTOUR),
        PicFilterInfo(JImageFilter.EDGE_ENHANCE),
        PicFilterInfo(JImageFilter.EDGE_ENHANCE_MORE),
        PicFilterInfo(JImageFilter.EMBOSS),
        PicFilterInfo(JImageFilter.FIND_EDGES),
        PicFilterInfo(JImageFilter.SMOOTH),
        PicFilterInfo(JImageFilter.SMOOTH_MORE),
        PicFilterInfo(JImageFilter.SHARPEN)
    )

    override fun getLayoutId(): Int = R.layout.fragment_pic_filter

    override fun initData() {
    }

    override fun initView() {
        TabSelectListener.with(this).load(imagePath).into(mIVPicture)
        mRVFilter.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mRVFilter.addItemDecoration(RecommendItemDecoration(requireContext().dp2px(10f)))
        mRVFilter.adapter = mAdapter
        mAdapter.setNewData(data)
        // Must be set before any click, because it is the callback object passed to convert_mode.
        listener = this
        mAdapter.setOnItemClickListener { _, _, position ->
            if (imagePath == null) {
                // With no source image there is nothing to convert, so the loading dialog is never
                // shown.
                return@setOnItemClickListener
            }
            // Guards against showing the same dialog instance twice on rapid clicks.
            if (!mLoadingFragment.isShowing) {
                mLoadingFragment.show(childFragmentManager, "mLoadingFragment")
            }
            val pair = findPathByFilter(data[position].type)
            // The second value is always a filter, so this branch runs only when the first (the
            // path) has been recorded.
            if (pair.first != null && pair.second != null) {
                mLoadingFragment.dismiss()
                model.pathLiveData.value = pair
            } else {
                val file = File(imagePath)
                val fileName = file.getFileNameNoExtension()
                val suffix = file.getFileExtension()
                // Same naming as the save and delete code, e.g. "/sd/a.jpg" with title X gives
                // "/sd/a_X.jpg"; all three must stay in step or files are missed.
                val saveImg = "${file.parent}/$fileName" + "_" + data[position].type.title + ".$suffix"
                // A file left by an earlier run is reused directly and also recorded in its path
                // field.
                if (File(saveImg).exists()) {
                    mLoadingFragment.dismiss()
                    applyPath(saveImg, data[position].type)
                    return@setOnItemClickListener
                }
                python.callAttr("convert_mode", imagePath, saveImg, data[position].type, listener)
            }
        }
        model.pathLiveData.observe(this, Observer { pair ->
            jImageFilter = pair.second
            mAdapter.setFilter(jImageFilter)
            mAdapter.notifyDataSetChanged()
            TabSelectListener.with(this).load(pair.first).into(mIVPicture)
        })
        model.statusLiveData.observe(this, Observer {
            // Any status other than 2, including null, discards every generated file and leaves
            // the activity open.
            if (it == null || it != 2) {
                deleteGeneratedFiles()
                return@Observer
            }
            if (imagePath != null) data.forEach {
                // The current filter's output is opened rather than deleted; all other filters'
                // outputs are removed.
                if (jImageFilter == it.type) {
                    val file = File(imagePath)
                    val fileName = file.getFileNameNoExtension()
                    val suffix = file.getFileExtension()
                    val saveImg = "${file.parent}/$fileName" + "_" + it.type.title + ".$suffix"
                    val saveFile = File(saveImg)
                    FileHelper.openFile(requireContext(), saveFile)
                } else {
                    val file = File(imagePath)
                    val fileName = file.getFileNameNoExtension()
                    val suffix = file.getFileExtension()
                    val saveImg = "${file.parent}/$fileName" + "_" + it.type.title + ".$suffix"
                    val file1 = File(saveImg)
                    if (file1.exists()) file1.delete()
                }
            }
            ToastHelper.showToast("保存成功")
            requireActivity().finish()
        })
    }

    /**
     * Records path in the matching field so findPathByFilter finds it later, then publishes the
     * pair to the observer.
     */
    private fun applyPath(path: String, filter: JImageFilter) {
        val pair = when (filter) {
            JImageFilter.BLUR -> Pair(path, JImageFilter.BLUR).apply { blurPath = path }
            JImageFilter.CONTOUR -> Pair(path, JImageFilter.CONTOUR).apply { contourPath = path }
            JImageFilter.SHARPEN -> Pair(path, JImageFilter.SHARPEN).apply { sharpenPath = path }
            JImageFilter.SMOOTH -> Pair(path, JImageFilter.SMOOTH).apply { smoothPath = path }
            JImageFilter.EMBOSS -> Pair(path, JImageFilter.EMBOSS).apply { embossPath = path }
            JImageFilter.EDGE_ENHANCE -> Pair(path, JImageFilter.EDGE_ENHANCE).apply { edgeEnhancePath = path }
            JImageFilter.SMOOTH_MORE -> Pair(path, JImageFilter.SMOOTH_MORE).apply { smoothMorePath = path }
            JImageFilter.FIND_EDGES -> Pair(path, JImageFilter.FIND_EDGES).apply { findEdgesPath = path }
            JImageFilter.EDGE_ENHANCE_MORE -> Pair(path, JImageFilter.EDGE_ENHANCE_MORE).apply { edgeEnhanceMorePath = path }
        }
        model.pathLiveData.value = pair
    }

    /**
     * Rebuilds each filter's output name from imagePath and removes the files that exist; the
     * source image is left as is.
     */
    private fun deleteGeneratedFiles() {
        if (imagePath == null) return
        data.forEach {
            val file = File(imagePath)
            val fileName = file.getFileNameNoExtension()
            val suffix = file.getFileExtension()
            val saveImg = "${file.parent}/$fileName" + "_" + it.type.title + ".$suffix"
            val file1 = File(saveImg)
            if (file1.exists()) {
                file1.delete()
            }
        }
    }

    /**
     * Exhaustive over the nine filters; a new enum constant would need a branch here and in
     * applyPath.
     */
    private fun findPathByFilter(filter: JImageFilter) = when (filter) {
        JImageFilter.BLUR -> Pair(blurPath, JImageFilter.BLUR)
        JImageFilter.CONTOUR -> Pair(contourPath, JImageFilter.CONTOUR)
        JImageFilter.SHARPEN -> Pair(sharpenPath, JImageFilter.SHARPEN)
        JImageFilter.SMOOTH -> Pair(smoothPath, JImageFilter.SMOOTH)
        JImageFilter.EMBOSS -> Pair(embossPath, JImageFilter.EMBOSS)
        JImageFilter.EDGE_ENHANCE -> Pair(edgeEnhancePath, JImageFilter.EDGE_ENHANCE)
        JImageFilter.SMOOTH_MORE -> Pair(smoothMorePath, JImageFilter.SMOOTH_MORE)
        JImageFilter.FIND_EDGES -> Pair(findEdgesPath, JImageFilter.FIND_EDGES)
        JImageFilter.EDGE_ENHANCE_MORE -> Pair(edgeEnhanceMorePath, JImageFilter.EDGE_ENHANCE_MORE)
    }

    override fun covertPicFail() {
        // A callback that arrives after the fragment is detached is ignored, so no dialog or toast
        // runs against a detached fragment.
        if (isDetached) return
        if (mLoadingFragment.isShowing) {
            mLoadingFragment.dismiss()
        }
        ToastHelper.showToast("失败了...")
    }

    override fun convertPic(img: String, jImageFilter: JImageFilter) {
        if (isDetached) return
        // Unlike the failure path, this dismisses without checking isShowing.
        mLoadingFragment.dismiss()
        applyPath(img, jImageFilter)
    }

}
