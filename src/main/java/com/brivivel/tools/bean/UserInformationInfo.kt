package com.brivivel.tools.bean

/**
 * One row of the personal information list (assets/user_information.json): what is collected, and
 * in item, why (objective) and where (scene). expand is the row's open state on screen.
 */
class UserInformationInfo(
    val title: String? = null,
    val item: Item? = null,
    var expand: Boolean = false
) {
    class Item(val objective: String? = null, val scene: String? = null)
}
