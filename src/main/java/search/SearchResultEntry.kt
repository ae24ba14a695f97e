/*
 * Pairs a video with its external flag and Douban id; site results use an empty id.
 */
package search

import com.soldaza.tv.proto.VideoItem

data class SearchResultEntry(val video: VideoItem, val isExternal: Boolean, val doubanId: String)
