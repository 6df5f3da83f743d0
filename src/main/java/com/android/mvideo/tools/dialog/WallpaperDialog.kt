/*
 * Shows a popup of actions for one video: remove, delete and add to likes. A caller builds it with
 * newInstance, which fills in the video, listener, type and list position before the dialog is
 * shown. initViews then uses those fields to decide whether to hide the like option. It also wires
 * each option to the matching listener call and then closes the dialog.
 */
package com.android.mvideo.tools.dialog

import android.view.View
import android.widget.TextView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.VideoInfo
import com.android.mvideo.tools.bean.WallpaperType
import com.easy.exoplayer.base.BaseDialog
import listener.WallpaperListener
import util.DisplayUtils

class WallpaperDialog : BaseDialog() {

    var videoInfo: VideoInfo? = null
    var listener: WallpaperListener? = null
    var wallpaperType: WallpaperType? = null
    var position = 0
    override fun initViews() {
        // The like option is hidden for LIKE_VIDEO, or when the video is already liked; a null
        // videoInfo leaves it visible.
        if (wallpaperType != WallpaperType.LIKE_VIDEO) {
            if (videoInfo?.isLike == true) {
                view!!.findViewById<TextView>(R.id.mTVAddLikeVideo).setVisibility(View.GONE)
            }
        } else {
            view!!.findViewById<TextView>(R.id.mTVAddLikeVideo).setVisibility(View.GONE)
        }
        // Each click sends back the stored video and position unchanged; with a null listener the
        // click only closes the dialog.
        view!!.findViewById<TextView>(R.id.mTVRemoveVideo).setOnClickListener {
            listener?.onRemove(videoInfo, position)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.mTVDeleteVideo).setOnClickListener {
            listener?.onDelete(videoInfo, position)
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.mTVAddLikeVideo).setOnClickListener {
            listener?.onLike(videoInfo, position)
            dismiss()
        }

    }

    override fun getDialogWidth(): Int {
        // A 1080 px wide screen gives 810 px; toInt drops any fraction.
        return (DisplayUtils.getScreenWidth(requireContext()) * 0.75).toInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_wallpaper
    }

    companion object {
        fun newInstance(
            data: VideoInfo,
            listener: WallpaperListener?,
            wallpaperType: WallpaperType?,
            position: Int
        ): WallpaperDialog {
            val dialog = WallpaperDialog()
            dialog.videoInfo = data
            dialog.listener = listener
            dialog.wallpaperType = wallpaperType
            dialog.position = position
            return dialog
        }
    }
}
