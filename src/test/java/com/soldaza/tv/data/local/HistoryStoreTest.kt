/*
 * Tests HistoryStore's one-row-per-id rule and its ordering. Also checks that a malformed cloud
 * import leaves the local history and favorites as they were.
 */
package com.soldaza.tv.data.local

import app.config.CloudSyncManager
import com.soldaza.tv.testing.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Test

class HistoryStoreTest : StubServerTest() {
    /**
     * Every record gets the same playback fields, so only the id, the name built from it and the
     * optional cover differ between rows.
     */
    private fun rec(id: String, cover: String = "") =
        HistoryStore.Record(id, "v$id", "", sourceIndex = 0, episodeIndex = 2, episodeTitle = "第3集", positionMs = 5000, durationMs = 9000, updatedAt = 1, doubanCover = cover)

    @Test
    fun saveKeepsOneRowPerIdNewestFirstAndKeepsAnEarlierDoubanCover() {
        HistoryStore.save(rec("7", cover = "c7"))
        HistoryStore.save(rec("8"))
        HistoryStore.save(rec("7"))
        val rows = HistoryStore.list()
        // The second save of 7 replaces its row rather than adding one, and it moves ahead of 8 as
        // the newest.
        assertEquals(listOf("7", "8"), rows.map { it.id })
        // The later save of 7 passed an empty cover, yet the row still holds c7 from the first
        // save.
        assertEquals("c7", rows[0].doubanCover)
        assertEquals(2, HistoryStore.get(7)!!.episodeIndex)
    }

    @Test
    fun aTruncatedCloudPullKeepsLocalHistoryAndFavorites() {
        HistoryStore.save(rec("7"))
        FavoriteStore.add(7, "v7", "", "", "")
        // Both JSON strings stop partway through an array, so they cannot parse; the assertions
        // require that this failure leaves both local lists untouched.
        CloudSyncManager.importCloudData("[{\"id\":\"8\"", "[{\"id\":\"8\"", null)
        assertEquals(listOf("7"), HistoryStore.list().map { it.id })
        assertEquals(listOf("7"), FavoriteStore.list().map { it.id })
    }
}
