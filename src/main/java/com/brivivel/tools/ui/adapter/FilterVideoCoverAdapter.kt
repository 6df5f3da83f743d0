/*
 * Shows a list of bitmaps in fixed-size cells: each cell is one fifteenth of the screen width, and
 * its height comes from VideoProgressUtils.itemWidth. Data either replaces the list wholesale or
 * grows one bitmap at a time, and both paths redraw the whole list.
 */
package com.brivivel.tools.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivivel.tools.R
import com.brivivel.tools.databinding.ItemFilterVideoCoverBinding
import com.brivivel.tools.utils.VideoProgressUtils
import app.util3.ScreenUtils

class FilterVideoCoverAdapter : RecyclerView.Adapter<FilterVideoCoverAdapter.FilterVideoCoverViewHolder>() {

    private var bitmaps = mutableListOf<Bitmap>()

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes to that list show
     * up here after the next notify.
     */
    fun setNewData(mData: MutableList<Bitmap>) {
        bitmaps = mData
        notifyDataSetChanged()
    }

    /**
     * notifyDataSetChanged rebinds every row even though only one bitmap was appended.
     */
    fun addBitmap(itemData: Bitmap) {
        bitmaps.add(itemData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVideoCoverViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_video_cover, parent, false)
        return FilterVideoCoverViewHolder(view)
    }

    override fun getItemCount(): Int = bitmaps.size

    override fun onBindViewHolder(holder: FilterVideoCoverViewHolder, i: Int) {
        holder.imageView.setImageBitmap(bitmaps[i])
    }

    class FilterVideoCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = ItemFilterVideoCoverBinding.bind(itemView).cover

        init {
            // 怎么确定 一屏显示15个item
            val layoutParams = imageView.layoutParams
            // Integer division: on a 1080-pixel-wide screen each cell is 72 pixels, and any
            // remainder is dropped, so 15 cells can fall a few pixels short of the width.
            layoutParams.width =ScreenUtils.getScreenWidth(itemView.context) / 15
            layoutParams.height = VideoProgressUtils.itemWidth
            imageView.layoutParams = layoutParams
        }
    }
}
