package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brivivel.tools.databinding.PermissionDescriptionPopupBinding

/**
 * A toast-like notice at the top of the screen (the permission description): it shows the text
 * and goes away by itself after a while, or on a tap outside.
 */
class ToastPopup(context: Context, text: String) : PopupWindow(
    PermissionDescriptionPopupBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        PermissionDescriptionPopupBinding.bind(contentView).message.text = text
        isOutsideTouchable = true
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        contentView.postDelayed({ if (isShowing) dismiss() }, DURATION)
    }

    companion object {
        const val DURATION = 3500L
    }
}
