/*
 * Presents the subtitle list as a non-cancellable bottom sheet half the screen tall, where entries
 * can be added, retimed, retexted or removed before being pushed to an activity-scoped
 * SubtitleViewModel for preview. Edits rely on shared state: a child click records selectedIndex
 * and, for time cells, editingStartTime, then opens either the time picker or EditSubtitleDialog.
 * The callbacks onTimeSelected and onTextConfirmed later read those fields to update that row with
 * a payload refresh. The picker is built once in initViews, and customLayout wires its buttons.
 */
package com.android.mvideo.tools.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import builder.TimePickerBuilder
import com.android.mvideo.tools.R
import com.android.mvideo.tools.bean.SubtitleItemResponseBean
import com.android.mvideo.tools.bean.TimeSelectResponseBean
import com.android.mvideo.tools.ui.adapter.SubtitleListAdapter
import com.android.mvideo.tools.viewmodel.SubtitleViewModel
import com.android.mvideo.tools.widget.SpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_subtitle_list.*
import listener.CustomLayoutListener
import listener.TimeSelectListener
import picker.TimePickerView
import utils.DateUtils
import utils.DisplayUtils

class SubtitleListDialog : BottomSheetDialogFragment(), EditSubtitleDialog.OnSubtitleEditListener,
    CustomLayoutListener, TimeSelectListener {

    val adapter = SubtitleListAdapter()

    var subtitleItems: List<SubtitleItemResponseBean>? = null

    var viewModel: SubtitleViewModel? = null

    private var timePicker: TimePickerView<TimeSelectResponseBean>? = null

    //存储小时选项的数据
    private val firstOptions = arrayListOf<TimeSelectResponseBean>()

    //存储分钟选项的数据
    private val secondOptions = arrayListOf<TimeSelectResponseBean>()

    //存储秒钟选项的数据
    private val thirdOptions = arrayListOf<TimeSelectResponseBean>()

    /**
     * Set by the click listener before the picker opens; tells onTimeSelected whether the chosen
     * time goes to the start or the end field.
     */
    private var editingStartTime = true

    /**
     * Row last clicked; both the time and text callbacks write into this row, so it must be set
     * before either dialog is shown.
     */
    private var selectedIndex = 0

    companion object Factory {
        fun newInstance(data: List<SubtitleItemResponseBean>?) = SubtitleListDialog().apply {
            this.subtitleItems = data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Together with the key listener below, this leaves the sheet's own cancel and preview
        // buttons as the way to close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // swallow the back key so the dialog cannot be closed with it
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        })
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog.window?.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    @LayoutRes
    fun getLayoutId() = R.layout.dialog_subtitle_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Fixes the sheet at full width and half the screen height reported by DisplayUtils.
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) / 2)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not this fragment, so the preview value set below reaches
        // observers of the same view model in the activity; activity!! throws if the fragment is
        // detached.
        viewModel =
            ViewModelProviders.of(activity!!).get(SubtitleViewModel::class.java)
        initViews()
    }

    fun initViews() {
        mSubtitleList.addItemDecoration(
            SpacesItemDecoration(
                DisplayUtils.dip2px(activity, 4f),
                DisplayUtils.dip2px(activity, 1f),
                Color.parseColor("#F8F8F8")
            )
        )
        mSubtitleList.adapter = adapter
        adapter.setNewData(subtitleItems)
        // Shown in place of rows while the adapter has no data, e.g. when newInstance received an
        // empty list.
        adapter.setEmptyView(R.layout.include_empty_subtitle, mSubtitleList)
        mIvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        /**
         * 预览新字幕
         */
        mTvPreview.setOnClickListener {
            val data = adapter.data // 获取字幕编辑后的完整data
            // Assigning value on the main thread notifies active LiveData observers synchronously,
            // before the sheet closes.
            viewModel?.subtitleList?.value = data // 通知刷新预览
            dismiss()
        }
        mAddSubtitle.setOnClickListener {
            val data = adapter.data
            val lastSubtitle = data.lastOrNull()
            val newSubtitle = SubtitleItemResponseBean()
            // With no rows yet, the first entry spans the first second and carries the placeholder
            // string that the edit flow later recognises and clears.
            if (lastSubtitle == null) {
                newSubtitle.startTimeUs = "00:00:00"
                newSubtitle.endTimeUs = "00:00:01"
                val f = resources.getString(R.string.click_this_update_subtitle)
                newSubtitle.data = f
            } else {
                // Chains onto the last row: its end time becomes the new start and its text is
                // copied, so a last end of 00:00:05 gives a new row from 00:00:05 to 00:00:06.
                newSubtitle.startTimeUs = lastSubtitle.endTimeUs.toString()
                val rEndTimeUs = DateUtils.parseTime(lastSubtitle.endTimeUs, "HH:mm:ss")
                // 默认新增后续字幕间隔1s持续时间
                newSubtitle.endTimeUs = DateUtils.formatDateTime(rEndTimeUs + 1000, "HH:mm:ss")
                newSubtitle.data = lastSubtitle.data.toString()
            }
            adapter.addData(newSubtitle)
        }
        // Options must be filled before initTimePicker hands them to setPicker.
        fillTimeOptions()
        initTimePicker()
        setupItemClickListener()
    }

    fun fillTimeOptions() {
        // Builds 0..59 with two-digit labels, e.g. 7 becomes "07"; the same object is added to
        // both the minute and second lists, so those two columns share entries.
        for (i in 0..59) {
            val optionsItem = TimeSelectResponseBean()
            optionsItem.id = i
            if (i < 10) {
                optionsItem.cardNo = "0$i"
            } else {
                optionsItem.cardNo = i.toString()
            }
            secondOptions.add(optionsItem)
            thirdOptions.add(optionsItem)
        }
        // The hour column offers only "00", so every picked time is below one hour.
        firstOptions.add(TimeSelectResponseBean(0, "00"))
    }

    fun initTimePicker() {
        timePicker = TimePickerBuilder(activity, this)
            .setLayoutRes(R.layout.pickerview_subtitle_time_options,this)
            .isDialog(true)
            .setItemVisibleCount(7)
            .setOutSideCancelable(false)
            .build()
        // The columns map to hours, minutes and seconds; onTimeSelected indexes these same three
        // lists with the returned positions.
        timePicker?.setPicker(firstOptions, secondOptions, thirdOptions)
    }

    fun setupItemClickListener() {
        mSubtitleList.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val id = view?.id
                selectedIndex = position
                when (id) {
                    R.id.startTimeUs -> {
                        editingStartTime = true
                        timePicker?.show()
                    }
                    R.id.endTimeUs -> {
                        editingStartTime = false
                        timePicker?.show()
                    }
                    R.id.mMarqueeView -> {
                        // Uses the dialog's adapter, not the callback parameter that shadows the
                        // name.
                        val data = this@SubtitleListDialog.adapter.data[position]
                        var text = data.data
                        // The placeholder becomes an empty string so the edit dialog opens blank
                        // instead of showing the hint as text.
                        if (text == resources.getString(R.string.click_this_update_subtitle)) {
                            text = ""
                        }
                        EditSubtitleDialog.FACTORY.newInstance(text, this@SubtitleListDialog).show(
                            childFragmentManager,
                            "mEditSubtitleDialog"
                        )
                    }
                }
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                showRemoveMenu(position, view)
            }
        })
    }

    override fun onTextConfirmed(text: String) {
        val data = adapter.data
        if (data.isNotEmpty()) {
            // The emptiness check guards the index lookup, and a null row aborts silently;
            // textPayload lets the adapter rebind only the text part.
            val bean = data[selectedIndex] ?: return
            bean.data = text
            adapter.notifyItemChanged(selectedIndex, SubtitleListAdapter.textPayload)
        }
    }

    override fun onTimeSelected(options1: Int, options2: Int, options3: Int, v: View?) {
        val data = adapter.data
        if (data.isNotEmpty()) {
            val bean = data[selectedIndex] ?: return
            // Joins the three column labels, e.g. positions 0, 5 and 30 give "00:05:30".
            val updateTime = "${firstOptions.get(options1).cardNo}:${secondOptions.get(options2)
                .cardNo}:${thirdOptions.get(options3).cardNo}"
            if (editingStartTime) {
                bean.startTimeUs = updateTime
                adapter.notifyItemChanged(selectedIndex, SubtitleListAdapter.startTimePayload)
            } else {
                bean.endTimeUs = updateTime
                adapter.notifyItemChanged(selectedIndex, SubtitleListAdapter.endTimePayload)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showRemoveMenu(index: Int, anchorView: View?) {
        // The removal lambda captures the position from the long-press, so it removes whatever row
        // sits at that index when the user confirms.
        RemoveItemSubtitleDialog.newInstance(activity!!) {
            adapter.remove(index)
        }.apply {
            setPopupGravity(Gravity.TOP)
        }.showPopupWindow(anchorView)
    }

    /**
     * Receives the custom picker layout's view: cancel only dismisses the picker, while finish
     * calls returnData first and then dismisses.
     */
    override fun customLayout(v: View?) {
        v?.findViewById<TextView>(R.id.iv_cancel)?.setOnClickListener {
            timePicker?.dismiss()
        }
        v?.findViewById<TextView>(R.id.tv_finish)?.setOnClickListener {
            timePicker?.returnData()
            timePicker?.dismiss()
        }
    }
}
