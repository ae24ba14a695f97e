/*
 * Output of mergeExternal: the full sorted list, plus only the newly added external sources.
 */
package com.soldaza.tv.data.model

data class PlaySourceMergeResult(
    val sources: List<PlaySource>,
    val insertedSources: List<PlaySource>
)
