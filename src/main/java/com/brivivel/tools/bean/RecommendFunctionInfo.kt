package com.brivivel.tools.bean

/**
 * One tool entry in Home's lists: its icon and the tool it opens.
 */
data class RecommendFunctionInfo(val icon: Int, val intentType: IntentType)
