/*
 * Finds the episode in one list that corresponds to an episode from another list.
 * findCorresponding tries exact normalized-title equality first, then identifiers from
 * extractIdentifier (compared by full, then by base), and finally bare position. matchedByTitle is
 * false only for the position fallback. extractIdentifier tries seven regex rules in fixed order
 * and returns the first hit, so earlier, more specific patterns shadow later ones. The object
 * keeps no state, and every call re-parses the candidate titles.
 */
package com.soldaza.tv.data.model

/**
 * Episode matching by normalized title, episode identifier or position.
 */
object EpisodeMatcher {

    /** 数字归一：解析为整数后再转回字符串（去掉前导零），无法解析时返回 null */
    private fun normalizeNumber(text: String): String? {
        // Parsing and reprinting drops leading zeros, so "007" and "7" compare equal; digit runs
        // beyond Int range give null.
        val n = text.toIntOrNull()
        return n?.toString()
    }

    /**
     * full keeps any suffix such as 上 or 下, while base drops it, so split parts of one episode can
     * still be paired.
     */
    data class EpisodeIdentifier(val full: String, val base: String)

    fun extractIdentifier(title: String): EpisodeIdentifier? {
        val t = title.trim()
        if (t.isEmpty()) return null

        // 1) 日期型：2099-01-01，可带上/下或场次
        val datePattern = Regex("""(\d{4})-(\d{2})-(\d{2})\s*([上下]|-?\d)?""")
        /**
         * For example, "2099-01-01 下" gives full 20990101下 and base 20990101.
         */
        val du = datePattern.find(t)
        if (du != null) {
            val bid = "${du.groupValues[1]}${du.groupValues[2]}${du.groupValues[3]}"
            return EpisodeIdentifier(bid + du.groupValues[4], bid)
        }

        // 2) 8 位日期，如 20990101 / 20990101下
        val batchPattern = Regex("""^(\d{8})\s*([上下]|-\d)?""")
        val bu = batchPattern.find(t)
        if (bu != null) {
            val date = bu.groupValues[1]
            val dateNum = date.toIntOrNull()
            if (dateNum != null) {
                val year  = dateNum / 10000
                val month = (dateNum % 10000) / 100
                val day   = dateNum % 100
                // The range check keeps eight-digit numbers that are not dates, such as 12345678
                // (year 1234), out of this rule, so they fall through to the numeric rules.
                if (year in 2000..2099 && month in 1..12 && day in 1..31) {
                    return EpisodeIdentifier(date + bu.groupValues[2], date)
                }
            }
        }

        // 3) 第N期，可带上/下/加更/番外
        val seqPattern = Regex("""第(\d+)期\s*([上下]|加更|番外)?""")
        val su = seqPattern.find(t)
        if (su != null) {
            // If the number overflows Int, no identifier is returned here and the later rules are
            // tried.
            normalizeNumber(su.groupValues[1])?.let { n ->
                return EpisodeIdentifier(n + su.groupValues[2], n)
            }
        }

        // 4) 第 x 集/话
        val epPattern = Regex("""第(\d+)[集话]""")
        val eu = epPattern.find(t)
        if (eu != null) {
            normalizeNumber(eu.groupValues[1])?.let { return EpisodeIdentifier(it, it) }
        }

        // 5) EP x
        val epOnlyPattern = Regex("""EP?\s*\.?\s*(\d+)""", RegexOption.IGNORE_CASE)
        /**
         * P is optional, so a lone E followed by digits also matches; for example, "E05" gives 5.
         */
        val eou = epOnlyPattern.find(t)
        if (eou != null) {
            normalizeNumber(eou.groupValues[1])?.let { return EpisodeIdentifier(it, it) }
        }

        // 6) 纯数字，可带集/话/期
        val numOnlyPattern = Regex("""^(\d+)\s*[集话期]?$""")
        /**
         * This must match the whole title: only digits with at most one 集, 话 or 期 suffix.
         */
        val nu = numOnlyPattern.find(t)
        if (nu != null) {
            normalizeNumber(nu.groupValues[1])?.let { return EpisodeIdentifier(it, it) }
        }

        // 7) fallback: 任意连续数字
        val fallbackPattern = Regex("""(\d+)""")
        /**
         * Takes the first digit run anywhere; for example, "Part 3 v2" gives 3.
         */
        val fu = fallbackPattern.find(t)
        if (fu != null) {
            normalizeNumber(fu.groupValues[1])?.let { return EpisodeIdentifier(it, it) }
        }

        /**
         * Reached when no rule yields an identifier, such as a title with no digits.
         */
        return null
    }

    /** 字符归一：全角括号→半角 + 去空白 */
    fun normalizeTitle(title: String): String =
        title.replace('（', '(').replace('）', ')').replace(Regex("\\s+"), "")

    data class Match(val episode: Episode, val matchedByTitle: Boolean)

    /**
     * currentIndex is compared with Episode.position, which is one-based by default, not with
     * index.
     */
    fun findCorresponding(currentTitle: String?, currentIndex: Int, episodes: List<Episode>): Match? {
        if (episodes.isEmpty()) return null

        val titleKey = normalizeTitle(currentTitle.orEmpty())

        // 分支 A：归一化标题精确相等，优先取位置相同的一集
        if (titleKey.isNotEmpty()) {
            // Several episodes may share a normalized title; a matching position breaks the tie,
            // otherwise the first in list order wins.
            val sameTitle = episodes.filter { normalizeTitle(it.title) == titleKey }
            val byIndex = sameTitle.firstOrNull { it.position == currentIndex }
                ?: sameTitle.firstOrNull()
            if (byIndex != null) return Match(byIndex, true)
        }

        // 分支 B：先按集标识 full 匹配，再按 base 匹配，第一个命中的候选即返回
        val identifier = if (currentTitle != null) extractIdentifier(currentTitle) else null
        // The base pass may pair different parts, so 上 can match 下.
        if (identifier != null) {
            val matched = episodes.firstOrNull { ep ->
                val id = extractIdentifier(ep.title)
                // A candidate with no identifier gives null, which never equals the non-null full
                // string.
                id?.full == identifier.full
            }
            if (matched != null) return Match(matched, true)

            val matchedBase = episodes.firstOrNull { ep ->
                val id = extractIdentifier(ep.title)
                id?.base == identifier.base
            }
            if (matchedBase != null) return Match(matchedBase, true)
        }

        // 分支 C：标识为空或未命中 → 仅按位置
        val fallback = episodes.firstOrNull { it.position == currentIndex }
        // A match by position alone is marked with matchedByTitle set to false.
        if (fallback != null) return Match(fallback, false)

        return null
    }

    /**
     * Overload taking an [Episode].
     */
    fun findCorresponding(currentEpisode: Episode?, episodes: List<Episode>): Match? {
        // A null episode yields null; otherwise its position, not its index, is passed as
        // currentIndex.
        return currentEpisode?.let { findCorresponding(it.title, it.position, episodes) }
    }
}
