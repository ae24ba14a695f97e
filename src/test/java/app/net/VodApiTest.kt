/*
 * Checks how the stub server's home, filter and detail responses map into app models. It also
 * checks the side effect of loading home on DanmakuConfigStore.
 */
package app.net

import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.model.PlaySourceParser
import com.soldaza.tv.testing.StubServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VodApiTest : StubServerTest() {
    @Test
    fun homeFilterAndDetailAreMappedFromTheServer() = runBlocking {
        val home = VodApi.getIndexHome().data
        assertTrue(home.recommendCount > 0 && home.hotSearchCount > 0)
        assertEquals("电影", home.categoriesList.first().typeName)
        // The home's ad config turns danmaku on with the server's base URLs.
        assertEquals(2, DanmakuConfigStore.get().baseUrls.size)

        // Asks for page 2 with 5 as the second numeric argument and every optional filter null.
        // The expected result is page 2 of 3 pages, with dataCount 5.
        val page = VodApi.filterVod("", 2, 5, null, null, null, null)
        assertEquals(listOf(2, 3, 5), listOf(page.page, page.pageCount, page.dataCount))

        val detail = VodApi.getVodDetail(1).data
        // The players come back in ascending sort order. The parsed play sources keep that same
        // order and show their display names.
        assertEquals(listOf(1000, 2000, 3000), detail.playersList.map { it.sort })
        assertEquals(listOf("高清直连", "腾讯线路", "奇艺线路"), PlaySourceParser.parse(detail).map { it.displayName })
    }
}
