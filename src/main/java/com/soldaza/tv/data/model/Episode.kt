package com.soldaza.tv.data.model

/**
 * A single episode. `position` defaults to `index` + 1.
 */
data class Episode(
    val title: String,
    val url: String,
    val index: Int,
    val position: Int = index + 1,
)
