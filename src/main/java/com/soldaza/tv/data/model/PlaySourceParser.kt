package com.soldaza.tv.data.model

import com.soldaza.tv.proto.VodDetailData

/**
 * 将播放源与播放列表字段解析为播放线路列表。
 */
object PlaySourceParser {
    fun parse(detail: VodDetailData): List<PlaySource> {
        val fromNames = detail.vodPlayFrom
            .split("\$\$\$")
            .filter { it.isNotBlank() }
        val episodesByFrom = detail.vodPlayUrl
            .split("\$\$\$")
            .filter { it.isNotBlank() }
        if (fromNames.isEmpty() || episodesByFrom.isEmpty()) return emptyList()

        val playerConfigs = detail.playersList.associateBy { it.from }
        val result = mutableListOf<PlaySource>()

        for (index in 0 until minOf(fromNames.size, episodesByFrom.size)) {
            val from = fromNames[index].trim()
            if (playerConfigs.isNotEmpty() && !playerConfigs.containsKey(from)) continue

            val episodeTokens = episodesByFrom[index]
                .trim()
                .split('#','\n')
                .filter { it.isNotBlank() }

            val episodes = episodeTokens.mapIndexedNotNull { episodeIndex, token ->
                val parts = token.split('$')
                if (parts.size != 2) return@mapIndexedNotNull null
                Episode(
                    title = parts[0].trim(),
                    url = parts[1].trim(),
                    index = episodeIndex,
                )
            }
            if (episodes.isEmpty()) continue

            val config = playerConfigs[from]
            val sort = config?.sort ?: 0
            result += PlaySource(
                key = from,
                displayName = config?.name?.trim()?.takeIf { it.isNotEmpty() } ?: from,
                decodeStatus = config?.decodeStatus?.trim()?.takeIf { it.isNotEmpty() } ?: "0",
                sort = if (sort > 0) sort.toFloat() else 9999f,
                episodes = episodes,
            )
        }

        return result.sortedBy { it.sort }
    }
}
