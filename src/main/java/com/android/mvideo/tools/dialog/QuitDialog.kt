/*
 * Quit confirmation dialog sized to 80% of the screen width, which loads an ad view into itself
 * and offers two exits. Confirm opens the copeUrl from the first stored app config row, then
 * dismisses and finishes the host activity; cancel only dismisses.
 */
package com.android.mvideo.tools.dialog

import android.view.View
import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_quit.*
import util.BrowserUtils
import util.DisplayUtils
import kotlin.math.roundToInt

/**
 * @Describe 离开时，提示对话框
 */
class QuitDialog : BaseDialog() {

    companion object {
        fun newInstance(): QuitDialog {
            return QuitDialog()
        }
    }

    override fun getLayoutRes() = R.layout.dialog_quit

    override fun getDialogWidth(): Int {
        val displayWidth = DisplayUtils.getScreenWidth(context)
        return (displayWidth * 0.8).toInt()
    }

    override fun initViews() {
        // Same 80% width as the dialog, with the height half of it: a 1080-pixel screen gives 864
        // by 432.
        val width = (DisplayUtils.getScreenWidth(context) * 0.8).roundToInt()
        val height = width / 2
        mInfoStream.loadAD(requireActivity(), "zy_quit_info_stream_",width,height)

        mTVConfirm.setOnClickListener {
            onConfirmClick(it)
        }

        mTVCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * 打开配置中的 copeUrl 网页
     */
    fun openCopeUrl() {
        // Each guard returns silently, so no database, no config rows, or a null or empty copeUrl
        // means nothing opens. Only the first row is read.
        val database = MYApplication.instance.database ?: return
        val bean = database.appConfigDao().queryAll()
        if (null == bean || bean.isEmpty()) {
            return
        }
        val url = bean[0].copeUrl
        if (url.isNullOrEmpty()) {
            return
        }
        BrowserUtils.openUrl(requireContext(), url)
    }

    /**
     * 确认按钮点击事件 -> 打开网页并结束应用
     */
    private fun onConfirmClick(view: View) {
        // Opened before dismiss and finish, while requireContext still has a context.
        openCopeUrl()
        dismiss()
        activity?.finish()
    }

    /**
     * 关闭对话框
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
