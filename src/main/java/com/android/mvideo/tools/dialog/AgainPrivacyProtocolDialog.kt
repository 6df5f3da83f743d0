package com.android.mvideo.tools.dialog

import android.view.View
import android.widget.TextView
import com.android.mvideo.tools.R
import com.easy.exoplayer.base.BaseDialog
import utils.DisplayUtils

class AgainPrivacyProtocolDialog : BaseDialog(){
    companion object {
        fun newInstance(listener: View.OnClickListener?): AgainPrivacyProtocolDialog {
            val dialog = AgainPrivacyProtocolDialog()
            dialog.clickListener = listener
            return dialog
        }
    }

    var clickListener: View.OnClickListener? = null

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun initViews() {
        // 放弃
        (findViewById(R.id.mTVAbandon) as TextView).setOnClickListener {
            onAbandonClick(it)
        }
        // 确定
        (findViewById(R.id.mTVConfirm) as TextView).setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onAbandonClick(view: View) {
        // Shown before dismiss() so that requireActivity() runs while this dialog is still
        // attached. The same clickListener is passed on to the next dialog.
        QuitHintDialog.newInstance(clickListener).show(
            requireActivity().supportFragmentManager,
            "privacyProtocolDialog"
        )
        dismiss()
    }
    private fun onConfirmClick(view: View) {
        PrivacyProtocolDialog.newInstance(clickListener).show(
            requireActivity().supportFragmentManager,
            "privacyProtocolDialog"
        )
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
     * Found views are cached by id. A null lookup is not cached, so a missing id is searched again
     * on every call. The cache is cleared in onDestroyView.
     */
    override fun findViewById(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.apply {
            viewCache[id] = this
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean  = false
    override fun getLayoutId(): Int = R.layout.dialog_again_privacy_protocol
    override fun getDialogWidth(): Int {
        val screenWidth = DisplayUtils.getScreenWidth(requireContext())
        // Takes 80% of the screen width, e.g. 1080 px gives 864 px.
        return (screenWidth * 0.8f).toInt()
    }

    /**
     * Not cancelable and not closed by an outside touch, so only the two buttons close this
     * dialog.
     */
    override fun isCancelable(): Boolean = false
}
