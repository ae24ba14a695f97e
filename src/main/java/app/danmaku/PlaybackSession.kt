package app.danmaku

import com.soldaza.tv.data.model.PlaySource

/**
 * What the player plays: filled by Detail, History, Favorites and Search before they start
 * PlayerActivity (no intent extras). Field names follow HistoryStore.Record; vodId 0 = off-site.
 */
object PlaybackSession {
    var vodId = 0
    var vodName = ""
    var vodPic = ""
    var vodDoubanPic = ""
    var vodRemarks = ""
    var isExternal = false
    var externalYear = ""
    var externalType = ""
    var externalDoubanId = ""
    var sources: List<PlaySource> = emptyList()
    var sourceIndex = 0
    var episodeIndex = 0
    var resumePositionMs = 0L

    /**
     * Null when sources is empty or sourceIndex is out of range.
     */
    fun currentSource(): PlaySource? = sources.getOrNull(sourceIndex)

    /**
     * Resets every field to its initial value; callers fill it again before starting the player.
     */
    fun clear() {
        vodId = 0
        vodName = ""
        vodPic = ""
        vodDoubanPic = ""
        vodRemarks = ""
        isExternal = false
        externalYear = ""
        externalType = ""
        externalDoubanId = ""
        sources = emptyList()
        sourceIndex = 0
        episodeIndex = 0
        resumePositionMs = 0L
    }
}
