// Stand-in for BaseRecyclerViewAdapterHelper (not served): an item that names its view type. A
// Kotlin interface, as the app's beans override it with `override val itemType`.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
