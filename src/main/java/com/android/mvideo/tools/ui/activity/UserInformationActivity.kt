/*
 * Shows a list of entries parsed from a bundled JSON asset and lets the user expand one entry at a
 * time. initView attaches the adapter, routes child clicks to onItemChildClick and then loads the
 * data synchronously.
 */
package com.android.mvideo.tools.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.UserInformationInfo
import com.android.mvideo.tools.ui.adapter.UserInformationAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import utils.AssetReader

class UserInformationActivity : BaseActivity() {

    val adapter: UserInformationAdapter = UserInformationAdapter()

    override val layoutId: Int
        get() = R.layout.activity_user_information

    override fun showBackButton(): Boolean {
        return true
    }

    override fun initData() {
    }

    override val title: String
        get() = getString(R.string.app_user_data_list)

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRVData).adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        loadUserInformation()
    }

    fun loadUserInformation() {
        val json = AssetReader.readAsset(this, "user_information.json")
        // The TypeToken keeps the List element type that Gson needs to build UserInformationInfo
        // objects rather than untyped maps.
        val typeToken = object : TypeToken<List<UserInformationInfo>>() {}
        val dataList = Gson().fromJson<List<UserInformationInfo>>(json, typeToken.type)
        adapter.setNewData(dataList)
    }

    // Expands the clicked item and collapses all others
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on the content view react; taps on other child views are ignored.
        if (view.id == R.id.mTVContent) {
            adapter.data.forEachIndexed { index, data ->
                val value = data as UserInformationInfo
                if (index != position) {
                    value.expand = false
                }
            }

            val info = adapter.getItem(position) as UserInformationInfo
            // Toggling rather than setting true means tapping the open entry closes it and leaves
            // none expanded.
            info.expand = !info.expand
            // A full refresh is used because two rows can change at once: the one closed and the
            // one opened.
            adapter.notifyDataSetChanged()
        }
    }
}
