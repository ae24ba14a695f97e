package app.net

import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.soldaza.tv.data.local.AdFeatureConfig
import com.soldaza.tv.data.local.AdFeatureConfigStore
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.model.DanmakuRemoteConfig
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.SearchSuggestion
import com.soldaza.tv.proto.CategoryItem
import com.soldaza.tv.proto.FilterVodResponse
import com.soldaza.tv.proto.HotSearchItem
import com.soldaza.tv.proto.IndexHomeData
import com.soldaza.tv.proto.IndexHomeResponse
import com.soldaza.tv.proto.PlayerConfig
import com.soldaza.tv.proto.RankingCategory
import com.soldaza.tv.proto.RankingListResponse
import com.soldaza.tv.proto.SearchIndexResponse
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.proto.VodDetailResponse
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.ranking.RankingActivity
import com.soldaza.tv.ui.search.SearchActivity
import app.detail.load.EpisodeAdapter
import app.detail.load.SourceAdapter
import app.net.VodApi.asObject
import app.net.VodApi.asString
import app.net.VodApi.getArrayOrEmpty
import app.net.VodApi.getArrayOrNull
import app.net.VodApi.getObject
import app.net.VodApi.optBoolean
import app.net.VodApi.optDouble
import app.net.VodApi.optInt
import app.ui.DialogHelper
import app.ui.VodCardAdapter
import search.SearchAction
import search.SearchResultEntry
import errors.ErrorHandler
import kotlin.jvm.internal.FunctionReferenceImpl

    /**
     * One Function1 implementation standing in for many bound callbacks; kind picks the target and
     * the receiver is cast to the type that branch expects, so a kind paired with the wrong
     * receiver fails with ClassCastException on first invoke.
     */
    class ResponseMapper(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        val kind: Int
    ) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
        Function1<Any?, Any?> {
        /**
         * Any kind not matched below falls through to the error path, which expects p1 to be a
         * Throwable and the receiver an ErrorHandler.
         */
        override fun invoke(p1: Any?): Any? {
            // kind selects which bound function this reference stands for
            when (kind) {
                // Refreshes only when the selection actually changes, so repeated callbacks with
                // the same index cause no redraw.
                12 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as SourceAdapter
                    val i2 = receiver.selectedIndex
                    if (i2 == null || i2 != intValue) {
                        receiver.selectedIndex = intValue
                        receiver.refresh()
                    }
                    return Unit
                }
                // Each call cancels the pending focus task first, so only the last index within
                // 350 ms is applied; moving back to the already selected category clears the
                // pending index instead of reposting.
                7 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as MainActivity
                    val i0 = receiver.mainHandler
                    val k0 = receiver.categoryFocusTask
                    i0.removeCallbacks(k0)
                    val c = receiver.categoryAdapter
                    if (intValue == c.selectedIndex) {
                        receiver.pendingCategoryIndex = -1
                    } else {
                        receiver.pendingCategoryIndex = intValue
                        // Debounce delay: fast scrolling across categories does not reload each
                        // one it passes.
                        i0.postDelayed(k0, 350L)
                    }
                    return Unit
                }
                // Commits the category immediately instead of waiting for the debounce, then
                // decides where focus can go.
                8 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as MainActivity
                    val c = receiver.categoryAdapter
                    if (intValue != c.selectedIndex) {
                        receiver.pendingCategoryIndex = intValue
                        receiver.applyPendingCategory()
                    }
                    val d = receiver.binding
                    // 0 is View.VISIBLE. An empty visible grid cannot take focus yet, so a flag is
                    // set and the method returns before restoreFocus.
                    if (d.gridContainer.visibility == 0) {
                        val u = receiver.gridAdapter
                        if (u.items.size == 0) {
                            receiver.gridFocusPending = true
                            return Unit
                        }
                    }
                    val d1 = receiver.binding
                    // Same rule for the ranking grid: with no items, restoreFocus is skipped and
                    // resetPending marks it for later.
                    if (d1.rankingContainer.visibility == 0) {
                        val u = receiver.rankingGridAdapter
                        if (u.items.size == 0) {
                            receiver.resetPending = true
                            return Unit
                        }
                    }
                    receiver.restoreFocus()
                    return Unit
                }
                16 -> {
                    val suggestion = p1 as SearchSuggestion
                    val receiver = this.receiver as SearchActivity
                    val i1 = SearchActivity.DEFAULT_FLAGS
                    // A positive id means the suggestion points at a known title; otherwise its
                    // text is treated as a query and placed in the input before searching.
                    if (suggestion.id > 0) {
                        receiver.openDetail(suggestion.id)
                    } else {
                        val f = receiver.binding
                        f.searchInput.setText(suggestion.name)
                        receiver.searchLocal(suggestion.name)
                    }
                    return Unit
                }
                11 -> {
                    val intValue = (p1 as Number).toInt()
                    val adapter = this.receiver as VodCardAdapter
                    adapter.setColumns(intValue)
                    return Unit
                }
                14 -> {
                    val intValue = (p1 as Number).toInt()
                    val adapter = this.receiver as VodCardAdapter
                    adapter.setColumns(intValue)
                    return Unit
                }
                17 -> {
                    val r = p1 as SearchResultEntry
                    val activity = this.receiver as SearchActivity
                    activity.onResultClicked(r)
                    return Unit
                }
                3 -> {
                    val r = p1 as JsonObject
                    val receiver = this.receiver as VodApi
                    // Missing fields fall back to code 0, page 1, limit 0; pageCount accepts both
                    // camelCase and snake_case keys and defaults to 1 when neither is present.
                    val response = SearchIndexResponse.newBuilder().setCode(optInt(r, "code", 0))
                        .setMsg(asString(r.get("msg"))).setTotal(optInt(r, "total", 0))
                        .setPage(optInt(r, "page", 1))
                        .setLimit(optInt(r, "limit", 0))
                        .setPageCount(optInt(r, "pageCount", optInt(r, "page_count", 1)))
                    // Non-object elements of "data" are skipped rather than failing the whole
                    // response.
                    val h1 = getArrayOrEmpty(r, "data").toList()
                    val size = h1.size
                    var i1 = 0
                    while (i1 < size) {
                        val o3 = h1[i1]
                        i1++
                        val o = o3 as JsonElement
                        val a = VodApi
                        val r1 = asObject(o)
                        if (r1 != null) {
                            response.addData(a.parseVideoItem(r1))
                        }
                    }
                    val result = response.build()
                    return result as SearchIndexResponse
                }
                1 -> {
                    val r = p1 as JsonObject
                    val receiver = this.receiver as VodApi
                    val a = VodApi
                    // A missing "data" object is replaced by an empty one so every lookup below
                    // yields defaults instead of null.
                    var r1 = getObject(r, "data")
                    if (r1 == null) {
                        r1 = JsonObject()
                    }
                    // Ad and danmaku stores are updated only when an ad config block is present;
                    // without it the stored settings stay as they were.
                    val r3 = getObject(r1, "adConfig") ?: getObject(r1, "ad_config")
                    if (r3 != null) {
                        val r4 = getObject(r3, "support")
                        // Support defaults to enabled and interstitial to disabled when their
                        // blocks or flags are absent.
                        val enabled = if (r4 != null) optBoolean(r4, "enabled", true) else true
                        val r5 = getObject(r3, "interstitial")
                        val interstitial = if (r5 != null) optBoolean(r5, "enabled", false) else false
                        AdFeatureConfigStore.update(AdFeatureConfig(enabled, interstitial))
                        var список: List<String>? = null
                        val r6 = getObject(r3, "danmaku")
                        if (r6 != null) {
                            val n = getArrayOrEmpty(r6, "base_urls")
                            val list1 = mutableListOf<String>()
                            val h1 = n.toList()
                            val size = h1.size
                            var i1 = 0
                            while (i1 < size) {
                                val o3 = h1[i1]
                                i1++
                                var s: String? = asString(o3 as JsonElement).trim()
                                // Blank or whitespace-only URLs are dropped after trimming, so the
                                // list holds only non-empty entries.
                                if (s!!.length <= 0) {
                                    s = null
                                }
                                if (s != null) {
                                    list1.add(s)
                                }
                            }
                            список = list1.toList()
                        }
                        val список2 = список ?: emptyList()
                        // Timeout in milliseconds defaults to 6000; "timeout_ms" wins over
                        // "timeoutMs" when both are present.
                        var i1 = 6000
                        if (r6 != null) {
                            i1 = optInt(r6, "timeout_ms", optInt(r6, "timeoutMs", 6000))
                        }
                        DanmakuConfigStore.update(
                            DanmakuRemoteConfig(
                                r6 != null && optBoolean(r6, "enabled", false),
                                список2,
                                i1
                            )
                        )
                    }
                    val builder = IndexHomeData.newBuilder()
                    val h1 = getArrayOrEmpty(r1, "recommend").toList()
                    val size = h1.size
                    var i1 = 0
                    while (i1 < size) {
                        val o3 = h1[i1]
                        i1++
                        val o = o3 as JsonElement
                        val r4 = asObject(o)
                        if (r4 != null) {
                            builder.addRecommend(a.parseVideoItem(r4))
                        }
                    }
                    // getArrayOrNull is used so a present but empty "hotSearch" is kept and
                    // "hot_search" is only consulted when the camelCase key is missing.
                    val n = getArrayOrNull(r1, "hotSearch")
                    val h2 = (n ?: getArrayOrEmpty(r1, "hot_search")).toList()
                    val size1 = h2.size
                    var i2 = 0
                    while (i2 < size1) {
                        val o3 = h2[i2]
                        i2++
                        val o = o3 as JsonElement
                        val r4 = asObject(o)
                        if (r4 != null) {
                            val builder1 = HotSearchItem.newBuilder()
                                .setVodId(optInt(r4, "vod_id", optInt(r4, "id", 0)))
                            var s = asString(r4.get("vod_name"))
                            if (s.isBlank()) {
                                s = asString(r4.get("name"))
                            }
                            builder.addHotSearch(builder1.setVodName(s))
                        }
                    }
                    val h3 = getArrayOrEmpty(r1, "categories").toList()
                    val size2 = h3.size
                    var i3 = 0
                    while (i3 < size2) {
                        val o3 = h3[i3]
                        i3++
                        val o = o3 as JsonElement
                        val r4 = asObject(o)
                        if (r4 == null) {
                            continue
                        }
                        // Categories that are not objects are skipped; each kept category carries
                        // its own parsed video list.
                        val builder1 = CategoryItem.newBuilder().setTypeId(optInt(r4, "type_id", 0))
                            .setTypeName(asString(r4.get("type_name")))
                            .setTypeEn(asString(r4.get("type_en")))
                            .setTypeSort(optInt(r4, "type_sort", 0))
                        val h4 = getArrayOrEmpty(r4, "videos").toList()
                        val size3 = h4.size
                        var i4 = 0
                        while (i4 < size3) {
                            val o6 = h4[i4]
                            i4++
                            val o1 = o6 as JsonElement
                            val r5 = asObject(o1)
                            if (r5 != null) {
                                builder1.addVideos(a.parseVideoItem(r5))
                            }
                        }
                        builder.addCategories(builder1)
                    }
                    val result = IndexHomeResponse.newBuilder()
                        .setCode(optInt(r, "code", 0))
                        .setMsg(asString(r.get("msg"))).setData(builder).build()
                    return result as IndexHomeResponse
                }
                0 -> {
                    val r = p1 as JsonObject
                    val receiver = this.receiver as VodApi
                    val builder = FilterVodResponse.newBuilder()
                        .setCode(optInt(r, "code", 0))
                        .setMsg(asString(r.get("msg"))).setTotal(optInt(r, "total", 0))
                        .setPage(optInt(r, "page", 1))
                        .setLimit(optInt(r, "limit", 0))
                        .setPageCount(optInt(r, "pageCount", optInt(r, "page_count", 1)))
                    val h1 = getArrayOrEmpty(r, "data").toList()
                    val size = h1.size
                    var i1 = 0
                    while (i1 < size) {
                        val o3 = h1[i1]
                        i1++
                        val o = o3 as JsonElement
                        val a = VodApi
                        val r1 = asObject(o)
                        if (r1 != null) {
                            builder.addData(a.parseVideoItem(r1))
                        }
                    }
                    val result = builder.build()
                    return result as FilterVodResponse
                }
                2 -> {
                    val r = p1 as JsonObject
                    val receiver = this.receiver as VodApi
                    val a = VodApi
                    val o = r.get("data")
                    // "data" is either the ranking list itself or an object holding it under "rankings"
                    val n = if (o != null && o is JsonArray) {
                        o.getAsJsonArray()
                    } else if (o != null && o is JsonObject) {
                        getArrayOrEmpty(o.getAsJsonObject(), "rankings")
                    } else {
                        JsonArray()
                    }
                    val builder = RankingListResponse.newBuilder().setCode(optInt(r, "code", 0))
                        .setMsg(asString(r.get("msg")))
                    val h1 = n.toList()
                    val size = h1.size
                    var i1 = 0
                    while (i1 < size) {
                        val o3 = h1[i1]
                        i1++
                        val o1 = o3 as JsonElement
                        val r1 = asObject(o1)
                        if (r1 != null) {
                            val builder1 = RankingCategory.newBuilder()
                                .setTypeId(optInt(r1, "type_id", 0)).setTypeName(asString(r1.get("type_name")))
                                .setTypeEn(asString(r1.get("type_en"))).setTypeSort(optInt(r1, "type_sort", 0))
                            val h2 = getArrayOrEmpty(r1, "videos").toList()
                            val size1 = h2.size
                            var i2 = 0
                            while (i2 < size1) {
                                val o6 = h2[i2]
                                i2++
                                val o2 = o6 as JsonElement
                                val r3 = asObject(o2)
                                if (r3 != null) {
                                    builder1.addVideos(a.parseVideoItem(r3))
                                }
                            }
                            builder.addData(builder1)
                        }
                    }
                    val result = builder.build()
                    return result as RankingListResponse
                }
                4 -> {
                    val r = p1 as JsonObject
                    val adapter = this.receiver as VodApi
                    val o = r.get("data")
                    // "data" may be a single object or an array whose first entry is the detail
                    val r1: JsonObject = if (o != null && o !is JsonNull) {
                        if (o is JsonArray) {
                            val n = o.getAsJsonArray()
                            val o1 = n.firstOrNull()
                            (if (o1 == null) null else asObject(o1))
                                ?: JsonObject()
                        } else if (o is JsonObject) {
                            o.getAsJsonObject()
                        } else {
                            JsonObject()
                        }
                    } else {
                        JsonObject()
                    }
                    val builder = adapter.parseVodDetailData(r1).toBuilder()
                    // Player list lookup order: top-level "vodplayer", then "vodplayer" inside
                    // data, then top-level "players", else empty.
                    var n = getArrayOrNull(r, "vodplayer")
                    if (n == null) {
                        n = getArrayOrNull(r1, "vodplayer")
                        if (n == null) {
                            n = getArrayOrEmpty(r, "players")
                        }
                    }
                    val h1 = n.toList()
                    val size = h1.size
                    var i1 = 0
                    while (i1 < size) {
                        val o3 = h1[i1]
                        i1++
                        val o1 = o3 as JsonElement
                        val a = VodApi
                        val r3 = asObject(o1) ?: continue
                        var s = asString(r3.get("show"))
                        if (s.isBlank()) {
                            s = asString(r3.get("name"))
                        }
                        // Sort is the parsed number times 1000 truncated to Int, keeping three
                        // decimal places in integer order; e.g. 1.25 gives 1250 and a missing
                        // value gives 9999000, placing it last.
                        val i2 = (optDouble(
                            r3,
                            9999.0
                        ) * 1000.0).toInt()
                        // Every player parsed here is marked shown, whatever the response says.
                        val builder1 = PlayerConfig.newBuilder().setFrom(asString(r3.get("from")))
                            .setName(s).setShow(true).setSort(i2)
                        // A blank decode status is stored as "0" so the field is never empty.
                        var s1 = asString(r3.get("decode_status"))
                        if (s1.isBlank()) {
                            s1 = "0"
                        }
                        builder.addPlayers(
                            builder1.setDecodeStatus(s1)
                                .setParseApi(asString(r3.get("parse_api")))
                        )
                    }
                    val result =
                        VodDetailResponse.newBuilder().setCode(optInt(r, "code", 0))
                            .setMsg(asString(r.get("msg"))).setData(builder).build()
                    return result as VodDetailResponse
                }
                5 -> {
                    val source = p1 as PlaySource
                    val receiver = this.receiver as DetailActivity
                    val defaultIndex = DetailActivity.DEFAULT_INDEX
                    receiver.showMaintenanceMessage2(source)
                    return Unit
                }
                10 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as MainActivity
                    val defaultIndex = MainActivity.DEFAULT_INDEX
                    receiver.openDetail2(item)
                    return Unit
                }
                9 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as MainActivity
                    val defaultIndex = MainActivity.DEFAULT_INDEX
                    receiver.openDetail2(item)
                    return Unit
                }
                13 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as RankingActivity
                    val index = RankingActivity.DEFAULT_INDEX
                    // Opens the detail screen directly with the item's id under "extra_vod_id".
                    val intent = Intent(receiver, DetailActivity::class.java)
                    intent.putExtra("extra_vod_id", item.vodId)
                    receiver.startActivity(intent)
                    return Unit
                }
                6 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as EpisodeAdapter
                    val e = receiver.spanCount
                    // Reacts only to a changed span count, avoiding repeated boundary focus
                    // handling.
                    if (e == null || e != intValue) {
                        receiver.spanCount = intValue
                        receiver.onBoundaryFocus()
                    }
                    return Unit
                }
                15 -> {
                    val s = p1 as String
                    val receiver = this.receiver as SearchActivity
                    val i1 = SearchActivity.DEFAULT_FLAGS
                    // Confirms deletion of the history entry s before SearchAction runs with this
                    // activity and entry.
                    DialogHelper.showTwoButtonDialog(
                        receiver, "删除搜索记录", "确定删除“$s”吗？",
                        "删除", "取消", SearchAction(receiver, s, 0)
                    )
                    return Unit
                }
            }
            val e = p1 as Throwable
            val exceptionHandler = this.receiver as ErrorHandler
            exceptionHandler.handle(e)
            return Unit
        }
    }
