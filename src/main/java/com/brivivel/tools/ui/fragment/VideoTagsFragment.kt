/*
 * Shows a six-column grid of sticker choices: a picture-picking entry, a text entry, then the
 * built-in drawable tags. Picking a built-in tag or the text entry builds a sticker and hands it
 * to the activity-scoped VideoScrawlViewModel through setCurrentSticker. The picture entry takes a
 * longer path: it opens the PictureSelector gallery, receives the pick in onActivityResult, loads
 * it with Glide, and posts a DrawableStickerEvent on the default EventBus instead of using the
 * ViewModel. initView must run initViewModel before setupViews, because the click handler calls
 * the ViewModel.
 */
package com.brivivel.tools.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.ImageEngineProvider
import app.util3.ScreenUtils
import com.brivivel.tools.R
import com.brivivel.tools.base.BaseFragment
import com.brivivel.tools.bean.PasterResponseBean
import com.brivivel.tools.bean.PasterSelecterBaseResponseBean
import com.brivivel.tools.bean.PictureResponseBean
import com.brivivel.tools.bean.TextScrawlResponseBean
import com.brivivel.tools.databinding.FragmentVideoTagsBinding
import com.brivivel.tools.event.DrawableStickerEvent
import com.brivivel.tools.ui.adapter.PasterSelectorAdapter
import com.brivivel.tools.viewmodel.VideoScrawlViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class VideoTagsFragment : BaseFragment<FragmentVideoTagsBinding>() {

    companion object {
        fun newInstance(tagUrl: String?): VideoTagsFragment {
            val fragment = VideoTagsFragment()
            fragment.tagUrl = tagUrl
            return fragment
        }
    }

    /**
     * Obtained from the activity's ViewModel store, so it is the same instance other fragments of
     * that activity use. It stays null until initViewModel, and the calls on it are safe calls.
     */
    private var viewModel: VideoScrawlViewModel? = null

    var tagUrl: String? = null
    private var adapter: PasterSelectorAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * This order sets the grid order after the two fixed entries: 31 tags follow, so the grid
     * holds 33 items, or five full rows of six and a last row of three.
     */
    private var tagResIds = listOf(
        R.drawable.icon_tags_big_head,
        R.drawable.icon_tags_brown,
        R.drawable.icon_tags_compare_heard,
        R.drawable.icon_tags_cool,
        R.drawable.icon_tags_heard,
        R.drawable.icon_tags_left_biu_heard,
        R.drawable.icon_tags_more_heard,
        R.drawable.icon_tags_pan,
        R.drawable.icon_tags_princess,
        R.drawable.icon_tags_rainbow,
        R.drawable.icon_tags_right_biu_heard,
        R.drawable.icon_tags_cat,
        R.drawable.icon_tags_cat_1,
        R.drawable.icon_tags_cat_2,
        R.drawable.icon_tags_cat_3,
        R.drawable.icon_tags_cat_4,
        R.drawable.icon_tags_cat_5,
        R.drawable.icon_tags_cat_6,
        R.drawable.icon_tags_cat_7,
        R.drawable.icon_tags_cat_8,
        R.drawable.icon_tags_cat_9,
        R.drawable.icon_tags_cat_10,
        R.drawable.icon_tags_cat_11,
        R.drawable.icon_tags_day,
        R.drawable.icon_tags_dinosaur_1,
        R.drawable.icon_tags_dinosaur_2,
        R.drawable.icon_tags_dinosaur_3,
        R.drawable.icon_tags_dinosaur_4,
        R.drawable.icon_tags_dinosaur_5,
        R.drawable.icon_tags_dinosaur_6,
        R.drawable.music_building_06
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoTagsBinding {
        return FragmentVideoTagsBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initViewModel()
        setupViews()
    }

    override fun initData() {

    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        adapter = PasterSelectorAdapter()
        // Six columns, matched by the six passed to the spacing decoration below.
        layoutManager = GridLayoutManager(activity, 6, RecyclerView.VERTICAL, false)
        binding.tagsRecyclerView.layoutManager = layoutManager

        // A spacing of 20dp is converted to pixels for the current screen before it is given to
        // the decoration.
        val itemDecoration = GridSpacingItemDecoration(6, ScreenUtils.dpToPx(activity, 20f), true)
        binding.tagsRecyclerView.addItemDecoration(itemDecoration)
        binding.tagsRecyclerView.adapter = adapter

        // Position 0 is the picture entry, position 1 is the text entry, and the tags start at
        // position 2.
        val paths: MutableList<PasterSelecterBaseResponseBean> = ArrayList()

        val pictureResponseBean = PictureResponseBean()
        pictureResponseBean.resInt = R.drawable.icon_tags_select_pic
        // The type fields set here (2 for the picture entry, 3 for text, 1 for tags) are what the
        // click handler compares against the adapter's viewType constants.
        pictureResponseBean.type = 2
        paths.add(pictureResponseBean)

        val textSticker = TextScrawlResponseBean()
        textSticker.resInt = R.drawable.icon_tags_text
        textSticker.type = 3
        paths.add(textSticker)



        tagResIds.forEach {
            val tagResponseBean = PasterResponseBean()
            tagResponseBean.resInt = it
            tagResponseBean.type = 1
            paths.add(tagResponseBean)
        }



        adapter?.setNewData(paths)

        // Dispatches on the clicked item's type, and a type that matches none of the three
        // constants does nothing.
        binding.tagsRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = adapter.data
                // The cast to PasterResponseBean further down relies on every item of that type
                // being built as a PasterResponseBean in the loop above.
                val responseBean = data[position] as PasterSelecterBaseResponseBean

                if (responseBean.type == PasterSelectorAdapter.viewTypeTwo) {
                    openGallery3()
                } else if (responseBean.type == PasterSelectorAdapter.viewTypeOne) {
                    val pasterBean = responseBean as PasterResponseBean
                    addPaster(pasterBean.resInt)
                } else if (responseBean.type == PasterSelectorAdapter.viewTypeThree) {
                    addTextSticker()
                }
            }
        })
    }

    private fun addPaster(resInt: Int) {
        // Resolves the drawable resource into a sticker, which replaces the ViewModel's current
        // sticker.
        val drawable = ContextCompat.getDrawable(activity, resInt)
        viewModel?.setCurrentSticker(DrawableSticker(drawable))
    }

    private fun addTextSticker() {
        val colorName = R.color.comparison_color
        // Builds the text from a string resource, capped at a text size of 14, with resizeText
        // called after the text and cap are set.
        val textSticker: TextSticker = TextSticker(activity.applicationContext)
            .setText(resources.getString(R.string.E6))
            .setMaxTextSize(14f)
            .resizeText()
        // The color is applied after the sticker is built and before it reaches the ViewModel.
        textSticker.setTextColor(resources.getColor(colorName))
        viewModel?.setCurrentSticker(textSticker)
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(requireActivity()).get(VideoScrawlViewModel::class.java)
    }

    /**
     * Opens the image-only gallery without a camera entry, in four columns with preview, and 188
     * is the request code that onActivityResult checks for.
     */
    private fun openGallery3() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getEngine())
            .isDisplayCamera(false)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .isPreviewImage(true)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 188 is handled, and only the first selected item's
        // path is used.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
            val localMedia: LocalMedia = selectList[0]
            val path = localMedia.path
            loadImage(path)
        }
    }

    private fun loadImage(path: String) {
        // preload loads the image with no view target, so the sticker comes only from the listener
        // below.
        Glide.with(activity).load(path)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling, and no event
                    // is posted.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The loaded drawable is wrapped as a sticker and sent over EventBus rather
                    // than through the ViewModel, and returning false lets Glide finish the
                    // request as usual.
                    EventBus.getDefault().post(DrawableStickerEvent(DrawableSticker(resource)))
                    return false
                }
            })
            .preload()
    }

}
