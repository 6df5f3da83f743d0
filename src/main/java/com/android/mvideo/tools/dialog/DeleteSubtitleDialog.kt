package com.android.mvideo.tools.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog

class DeleteSubtitleDialog : BaseDialog() {

    var content: String? = ""
    var confirmListener: View.OnClickListener? = null

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    override fun initViews() {
        val tvContent = findViewById(R.id.mTVContent) as TextView
        // content is read only here, so it must be set before the view is created. newInstance
        // does this.
        tvContent.text = content

        val mIvCancel = findViewById(R.id.mIvCancel) as TextView
        mIvCancel.setOnClickListener { v -> onCancelClick(v) }

        val mTVPreview = findViewById(R.id.mTvPreview) as TextView
        mTVPreview.setOnClickListener { v -> onConfirmClick(v) }
    }

    private fun onCancelClick(view: View?) {

        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // The listener receives the clicked confirm view and runs before dismiss(). With no
        // listener, confirm only closes the dialog.
        confirmListener?.onClick(view)

        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Same per-id cache as the other dialogs. It is cleared in onDestroyView.
     */
    override fun findViewById(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.apply {
            viewCache[id] = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_subtitle
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        fun newInstance(
            content: String? = "", listener: View.OnClickListener? = null
        ): DeleteSubtitleDialog {
            val dialog = DeleteSubtitleDialog()
            dialog.content = content
            dialog.confirmListener = listener
            return dialog
        }
    }
}
