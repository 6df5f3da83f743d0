/*
 * Binds expandable user-information rows: a title, a scene text that joins the item's objective
 * and scene behind localized labels, and an arrow and divider whose state follows the row's expand
 * flag.
 */
package com.android.mvideo.tools.ui.adapter

import android.widget.ImageView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.UserInformationInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserInformationAdapter :
    BaseQuickAdapter<UserInformationInfo, BaseViewHolder>(R.layout.item_user_information) {


    override fun convert(helper: BaseViewHolder, info: UserInformationInfo?) {
        // Registers mLayout with the adapter's child-click listener, which is where taps on a row
        // are delivered.
        helper.addOnClickListener(R.id.mLayout)

        val scence = mContext.getString(R.string.app_user_objective) + "：" +
                info?.getItem()?.getObjective() + "\n" +
                mContext.getString(R.string.app_user_scene) + "：" +
                info?.getItem()?.getScene()

        helper.setText(R.id.mTVScene, scence)
            .setGone(R.id.mTVScene, info?.expand ?: false)
            .setText(R.id.mTVTitle, info?.getTitle())

        val rotationView = helper.getView<ImageView>(R.id.mIVArrow)
        // A null info counts as collapsed, so the arrow sits at 90 degrees and is turned to 270
        // only when expanded.
        if (info?.expand == true) {
            rotationView.rotation = 270f
            helper.setGone(R.id.mViewLine, true)
        } else {
            rotationView.rotation = 90f
            helper.setGone(R.id.mViewLine, false)
        }
    }
}
