/*
 * Shows entries parsed from user_information.json and collapses every other entry whenever one is
 * tapped. initData attaches the adapter and its click handler, then loadUserInformation parses the
 * JSON with Gson and hands the list to the adapter.
 */
package com.brivivel.tools.ui.activity

import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.bean.UserInformationInfo
import com.brivivel.tools.databinding.ActivityUserInformationBinding
import com.brivivel.tools.ui.adapter.UserInformationAdapter
import app.util3.AppConfigDao

class UserInformationActivity : BaseActivity<ActivityUserInformationBinding>() {
    override fun getTitleText(): String = getString(R.string.user_information)
    override fun onExtrasReady() {}

    override fun isToolbarEnabled() = true
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityUserInformationBinding.inflate(inflater)

    val mAdapter = UserInformationAdapter()

    override fun initData() {
        binding.mRVData.setAdapter(mAdapter)
        // Only taps on the D2 child act. For example, if entry 2 is open and entry 0 is tapped,
        // entry 2 collapses and entry 0 opens. Tapping entry 0 again closes it.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.D2) {
                // 只保留当前条目的展开状态，其余条目收起
                adapter.data.forEachIndexed { index, item ->
                    val info = item as UserInformationInfo
                    if (index != position) {
                        info.expand = false
                    }
                }
                val item = adapter.getItem(position) as UserInformationInfo
                item.expand = !item.expand
                adapter.notifyDataSetChanged()
            }
        }
        loadUserInformation()
    }

    private fun loadUserInformation() {
        val jsonData = AppConfigDao.readJson(this, "user_information.json")
        // The TypeToken subclass keeps the List element type, which Gson needs.
        val list = Gson().fromJson<List<UserInformationInfo>>(jsonData, object : TypeToken<List<UserInformationInfo>>() {}.type)
        mAdapter.setNewData(list)
    }
}
