/*
 * Keeps the tag texts and the index of the selected tag, and re-renders all tags after each
 * change.
 */
package tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivivel.tools.databinding.ItemAiStyleBinding
import com.brivivel.tools.widget.TagsLayout

/**
 * The tags of a TagsLayout (ItemAiStyleBinding each), one of them selected: the first until another
 * is tapped.
 */
class TagAdapter : TagsLayout.Adapter() {
    private val tags = mutableListOf<String>()
    private var selected = 0

    /**
     * The selected index stays as it was, so an earlier selection survives appended tags.
     */
    fun addAll(list: MutableList<String>) {
        tags.addAll(list)
        notifyDataSetChanged()
    }

    fun setData(list: List<String>) {
        tags.clear()
        tags.addAll(list)
        // A new list always starts with the first tag selected.
        selected = 0
        notifyDataSetChanged()
    }

    /**
     * Returns "" when the list is empty; for example, after setData(["a","b"]) and a tap on the
     * second tag it returns "b".
     */
    fun getSelected(): String = tags.getOrElse(selected) { "" }

    override fun getCount(): Int = tags.size

    override fun getView(postion: Int, parent: ViewGroup): View {
        val binding = ItemAiStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.styleText.text = tags[postion]
        binding.root.isSelected = postion == selected
        binding.root.setOnClickListener {
            selected = postion
            notifyDataSetChanged()
        }
        return binding.root
    }
}
