/*
 * Tests an argument against a fixed keyword: kind 0 delegates record matching to
 * HistoryStore.matchesId, and any other kind compares strings ignoring case.
 */
package com.soldaza.tv.data.local

/** Predicates comparing against [keyword], selected by [kind]. */
class KeywordMatcher(@JvmField val keyword: String, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val result: Boolean = when (kind) {
            0 -> HistoryStore.matchesId(keyword, arg as HistoryStore.Record)
            else -> (arg as String).equals(keyword, ignoreCase = true)
        }
        return result
    }
}
