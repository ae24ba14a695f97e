package com.soldaza.tv.data.model

/** 搜索联想 */
data class SearchSuggestion(
    val id: Int,
    val name: String,
    val year: Int = 0,
    val actor: String = "",
    val type: String = ""
)
