/*
 * Builds a list of candidate episode URLs, taking at most one per platform in fixed priority
 * order, from play sources whose key or decodeKey contains that platform name.
 */
package com.soldaza.tv.data.model

object DanmakuMatcher {
    private val sourcePriority = listOf("qq", "qiyi", "youku", "bilibili", "mgtv")

    /**
     * Only the key is lowercased, so the platform names must already be lowercase.
     */
    private fun matchesPlatform(key: String, platform: String): Boolean {
        val lowerKey = key.lowercase()
        return lowerKey.contains(platform)
    }

    fun resolveCandidateUrls(sources: List<PlaySource>, currentEpisode: Episode): List<String> {
        val urls = linkedSetOf<String>()

        for (platform in sourcePriority) {
            val matchedSources = sources.filter { source ->
                matchesPlatform(source.key, platform) || matchesPlatform(source.decodeKey, platform)
            }
            for (source in matchedSources) {
                // Takes the first source whose matched episode has a non-blank URL, then moves to
                // the next platform; the linked set drops duplicate URLs and keeps them in
                // insertion order.
                val matchedEpisode = EpisodeMatcher.findCorresponding(currentEpisode, source.episodes)?.episode ?: continue
                if (!matchedEpisode.url.isNullOrBlank()) {
                    urls += matchedEpisode.url
                    break
                }
            }
        }

        return urls.toList()
    }
}
