package com.brivivel.tools.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivivel.tools.MYApplication
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.AppConfigResponseBean
import com.brivivel.tools.bean.MenuToolsType
import com.brivivel.tools.bean.MineMenuInfo
import com.brivivel.tools.bean.TimeSelectResponseBean
import com.brivivel.tools.databinding.FragmentMine2Binding
import com.brivivel.tools.dialog.CustomVideoTimeDialog
import com.brivivel.tools.dialog.UpdateDialogFragment
import com.brivivel.tools.mvp.presenter.UpdatePresenterImpl
import com.brivivel.tools.mvp.view.UpdateView
import com.brivivel.tools.truetime.TrueTimeClient
import com.brivivel.tools.ui.adapter.MimeMenuAdapter
import com.brivivel.tools.widget.MineMenuItemDecoration
import app.util3.AppConfig
import app.util3.AppVersionInfo
import app.util3.AutoDisposeUtils
import app.util3.ClickUtils
import app.util3.CommonUtils
import app.util3.FileUtils
import app.util3.AppInitializer
import app.util3.ScreenUtils
import app.util3.ToastUtils
import app.util3.currentDate
import app.util3.getDateString
import analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import navigation.ActivityNavigator
import rx.BaseObserver
import java.io.File
import java.util.concurrent.TimeUnit
import viewextensions.setThrottledClickListener

class MineFragment2 : BaseFragment<FragmentMine2Binding>(), UpdateView, OnOptionsSelectListener,
    CustomListener, CustomVideoTimeDialog.OnEditTextListener {
    val mAdapter = MimeMenuAdapter()
    /**
     * Picker rows hold one row per whole second from 3 to 90, so row index i means i + 3 seconds.
     * At most one extra row can follow, for a stored custom value above 90.
     */
    private val mTimerItem = ArrayList<TimeSelectResponseBean>()
    /**
     * Built on first access, which needs an attached context; it reports picks to onOptionsSelect
     * and passes its inflated layout to customLayout.
     */
    private val mTimeOptionsPickerView: OptionsPickerView<TimeSelectResponseBean> by lazy {
        OptionsPickerBuilder(requireContext(), this)
            .setLayoutRes(R.layout.p2, this)
            .isDialog(false)
            .setOutSideCancelable(false)
            .build()
    }
    private val mUpdatePresenterImpl = UpdatePresenterImpl()

    /**
     * Seven entries shown in this order; the click handler switches on each entry's type rather
     * than its position, so reordering only changes the layout.
     */
    val data: MutableList<MineMenuInfo> = mutableListOf(
        MineMenuInfo(
            MenuToolsType.SHARE.title,
            R.drawable.y1,
            R.drawable.y4,
            MenuToolsType.SHARE
        ),
        MineMenuInfo(
            MenuToolsType.CLEAN_CACHE.title,
            R.drawable.u1,
            R.drawable.g4,
            MenuToolsType.CLEAN_CACHE
        ),
        MineMenuInfo(
            MenuToolsType.ABOUT_ME.title, R.drawable.s1, R.drawable.e4, MenuToolsType.ABOUT_ME
        ),
        MineMenuInfo(
            MenuToolsType.HISTORY.title, R.drawable.x1, R.drawable.i4, MenuToolsType.HISTORY
        ),
        MineMenuInfo(MenuToolsType.CHAT.title, R.drawable.t1, R.drawable.f4, MenuToolsType.CHAT),
        MineMenuInfo(
            MenuToolsType.FEEDBACK.title, R.drawable.w1, R.drawable.h4, MenuToolsType.FEEDBACK
        ),
        MineMenuInfo(MenuToolsType.UPDATE.title, R.drawable.A1, R.drawable.m4, MenuToolsType.UPDATE)
    )

    /**
     * Any exception from dismissLoading is swallowed so the toast below is still shown.
     */
    override fun onUpdateFailed(msg: String?, code: Int) {
        try {
            dismissLoading()
        } catch (e: Exception) {
        }
        ToastUtils.showToast(R.string.l2)
    }

    override fun initData() {
        // The presenter is attached first so an update callback can reach this view; mTimerItem
        // must be filled before setPicker, and setSelectOptions needs the rows already set.
        mUpdatePresenterImpl.attach(this)
        initTimerData()
        mTimeOptionsPickerView.setPicker(mTimerItem)

        val createTime = AppInitializer.get("time_control", 15) as Int
        // Stored seconds become a row index by subtracting 3, e.g. the default 15 selects row 12.
        mTimeOptionsPickerView.setSelectOptions(createTime - 3)
        onInitRV()
    }

    override fun loadData() {

    }

    /**
     * Lookups are null-safe, so a view id absent from the picker layout just leaves that button
     * unwired.
     */
    override fun customLayout(v: View?) {
        val resetTextview = v?.findViewById<TextView>(R.id.l7)
        val dismissTextview = v?.findViewById<TextView>(R.id.X)
        val textview = v?.findViewById<TextView>(R.id.i7)

        resetTextview?.setOnClickListener { resetTimePicker(it) }
        dismissTextview?.setOnClickListener { dismissTimePicker(it) }
        textview?.setOnClickListener { showCustomTimeDialog(it) }
    }

    private fun resetTimePicker(v: View) {
        // returnData passes the current wheel row to onOptionsSelect, which saves it before the
        // picker closes; dismissTimePicker closes without saving.
        mTimeOptionsPickerView.returnData()
        mTimeOptionsPickerView.dismiss()
    }

    private fun dismissTimePicker(v: View) {
        mTimeOptionsPickerView.dismiss()
    }

    private fun showCustomTimeDialog(v: View) {
        // Rapid repeat taps are ignored; the picker is closed first so only the dialog remains,
        // and the dialog answers through onScrawlText.
        if (!ClickUtils.isFastClick()) {
            mTimeOptionsPickerView.dismiss()
            CustomVideoTimeDialog.newInstance(this)
                .show(childFragmentManager, "CustomVideoTimeDialog")
        }
    }


    /**
     * Adds 88 rows for 3 to 90 seconds; if the stored value is above 90, e.g. 120, one more row
     * with id 91 and label "120s" is appended.
     */
    private fun initTimerData() {
        for (index in 3 until 91) {
            mTimerItem.add(TimeSelectResponseBean(index, "${index}s"))
        }
        val createTime = AppInitializer.get("time_control", 15) as Int
        if (createTime > 90) {
            mTimerItem.add(TimeSelectResponseBean(91, "${createTime}s"))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMine2Binding {
        return FragmentMine2Binding.inflate(inflater, container, false)
    }

    private fun onInitRV() {
        // Orientation 1 is vertical with three columns, so the seven entries fill rows of 3, 3 and
        // 1.
        var gridLayoutManager = GridLayoutManager(requireContext(), 3, 1, false)
        binding.recyclerMenu.layoutManager = gridLayoutManager
        binding.recyclerMenu.adapter = mAdapter
        val mineMenuItemDecoration = MineMenuItemDecoration(
            ScreenUtils.dp2px(requireContext(), 9f),
            ScreenUtils.dp2px(requireContext(), 20f)
        )
        binding.recyclerMenu.addItemDecoration(mineMenuItemDecoration)
        mAdapter.setNewData(data)
        binding.recyclerMenu.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // Entries are read from the adapter's own list, so the handler follows whatever
                // setNewData installed.
                val data = adapter?.data as MutableList<MineMenuInfo>?
                if (data == null || data.isEmpty()) {
                    return
                }

                when (data[i].type) {
                    MenuToolsType.SHARE -> {
                        shareApk()
                    }
                    MenuToolsType.COMMENT -> {
                    }
                    MenuToolsType.FEEDBACK -> {
                        if (!ClickUtils.isFastClick()) {
                            ActivityNavigator.showAlert(
                                requireContext(),
                                getString(R.string.N1),
                                getString(R.string.M1)
                            )
                        }
                    }
                    MenuToolsType.CLEAN_CACHE -> {
                        showLoading()
                        // The cache is cleared synchronously on the main thread; the one-second
                        // timer only keeps the loading indicator visible before the confirmation.
                        FileUtils.clearCache(requireActivity())
                        // The stream is bound through AutoDisposeUtils to the activity, so the
                        // callback is tied to that activity rather than to this fragment.
                        Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDisposeUtils.of(requireActivity()))
                            .subscribe(object :
                                BaseObserver<Long?>() {
                                // Runs once, after the timer's single tick; exceptions from a
                                // detached fragment's getString are caught and printed.
                                override fun onComplete() {
                                    super.onComplete()
                                    try {
                                        dismissLoading()
                                        ToastUtils.showToastText(getString(R.string.Z))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    }
                    MenuToolsType.ABOUT_ME -> {
                        ActivityNavigator.openAbout(requireContext())
                    }
                    MenuToolsType.TIME_CONTROL -> {
                        // Re-reads the stored seconds each time so the wheel opens on the current
                        // value, anchored to the tapped view.
                        val createTime = AppInitializer.get("time_control", 15) as Int
                        mTimeOptionsPickerView.setSelectOptions(createTime - 3)
                        mTimeOptionsPickerView.show(view)
                    }
                    MenuToolsType.CHAT -> {
                        AnalyticsTracker.onEvent("jump_qq_group_chat", emptyMap())
                        val appConfigBeans =
                            MYApplication.getInstance().database.openAppInfoDao.all
                        if (appConfigBeans.isNullOrEmpty()) {
                            ToastUtils.showToast(R.string.h0)
                            return
                        }

                        val key = appConfigBeans[0].qqChatKey
                        if (TextUtils.isEmpty(key)) {
                            ToastUtils.showToast(R.string.h0)
                            return
                        }

                        CommonUtils.launchQqQr(key, requireContext())
                    }
                    MenuToolsType.UPDATE -> {
                        // The loading indicator stays up until the presenter calls onUpdateSucceed
                        // or onUpdateFailed.
                        showLoading()
                        mUpdatePresenterImpl.onCheckUpdate()
                    }
                    MenuToolsType.HISTORY -> {
                        ActivityNavigator.openHistory(requireContext())
                    }
                }
            }
        })

        // The year comes from TrueTimeClient and falls back to the device clock if that call
        // throws.
        val dateTime = try {
            TrueTimeClient.now().getDateString("yyyy")
        } catch (e: Exception) {
            currentDate().getDateString("yyyy")
        }
        binding.textCopyright.text = "Copyright  2019-$dateTime Example Studio. All Rights Reserved " + "\n 皖ICP备2021007404号-3A"

        binding.textVersion.text = "${getString(R.string.h)}: ${AppVersionInfo.current()}"

        binding.textCopyright.run {
            // Ignores repeated taps within 500 ms
            setThrottledClickListener(500) {
                ActivityNavigator.startWebActivity(
                    requireActivity(), AppConfig.ICP_FILING_URL, getString(R.string.x6)
                )
            }
            // Assigning flags replaces every existing paint flag, which is why anti-aliasing is
            // switched back on right after.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }
    }

    private fun shareApk() {
        // packageCodePath points at the installed package file itself, which is what gets shared.
        val apkPath: String = requireActivity().applicationContext.packageCodePath
        val file = File(apkPath)

        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireActivity(), requireActivity().packageName + ".fileprovider", file
        )

        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/vnd.android.package-archive"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Grants the chosen receiving app read access to the content URI, since it cannot open the
        // file path directly.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(
            Intent.createChooser(
                share, getString(R.string.U4)
            )
        )
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // Converts the row index back to seconds, e.g. row 0 stores 3 and row 87 stores 90.
        AppInitializer.put("time_control", options1 + 3)
        ToastUtils.showToastText(getString(R.string.R4) + (options1 + 3) + "s")
    }

    override fun onUpdateSucceed(config: AppConfigResponseBean?) {
        try {
            dismissLoading()
        } catch (e: Exception) {
        }
        // The dialog opens only when isUpdate is true; a null config or false shows the same toast
        // as a failure.
        if (config?.isUpdate == true) {
            UpdateDialogFragment.companion.newInstance(config)
                .show(childFragmentManager, "UpdateDialogFragment")
        } else {
            ToastUtils.showToast(R.string.l2)
        }
    }

    /**
     * Keeps at most one custom row above 90: the row matching the old stored value by its label is
     * removed, the new time is saved, and a row for it is added only if it exceeds 90. The default
     * of 0 here means that when nothing is stored, nothing is removed.
     */
    override fun onScrawlText(time: Int) {
        val createTime = AppInitializer.get("time_control", 0) as Int
        if (createTime > 90) {
            val find = mTimerItem.find {
                "${createTime}s" == it.cardNo
            }
            find?.let { mTimerItem.remove(it) }
        }

        AppInitializer.put("time_control", time)
        ToastUtils.showToastText(getString(R.string.R4) + (time) + "s")
        if (time > 90) {
            mTimerItem.add(TimeSelectResponseBean(91, "${time}s"))
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from stored settings and the
         * database.
         */
        fun newInstance(): MineFragment2 {
            return MineFragment2()
        }
    }
}
