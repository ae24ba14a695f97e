/*
 * Decides whether a favorited show's remarks have advanced since they were saved. It checks a
 * completion marker first, then an episode period, then a date, then the first bare number. Each
 * tier decides the result as soon as either remark matches it, and it reports an update only when
 * both remarks parse.
 */
package com.soldaza.tv.data.model

object RemarksUpdateDetector {

    /** 已完结标记  */
    private val completedRegex = Regex("""完结|全\d+集""")

    /** 期号模式：第N期上/中/下，第N期 */
    private val periodRegex = Regex("""第(\d+)期(上|中|下|还有加更|加更)?""")

    /** 日期模式：yyyyMMdd 或 yyyy-MM-dd 等 */
    private val dateRegex = Regex("""(\d{4})[-/.]?(\d{2})[-/.]?(\d{2})""")

    /**
     * Packs the period and its suffix as period*10 plus 1, 2 or 3 for 上/中/下, 4 for a bonus
     * episode, or 0. So "第3期下" gives 33, which beats "第3期上" (31) but not "第4期" (40).
     */
    private fun parsePeriod(remarks: String): Int? {
        val m = periodRegex.find(remarks) ?: return null
        var period = m.groupValues[1].toIntOrNull() ?: return null
        val suffix = m.groupValues.getOrElse(2) { "" }
        when (suffix) {
            "上" -> period = period * 10 + 1
            "中" -> period = period * 10 + 2
            "下" -> period = period * 10 + 3
            "还有加更", "加更" -> period = period * 10 + 4
            else -> period = period * 10
        }
        return period
    }

    /**
     * 从备注中提取日期。兼容：最新 20260228、2026-02-28、第367期(20260407) 更新 等。
     * @return 可比较的 Int（如 20260228），无法解析返回 null
     */
    private fun parseDate(remarks: String): Int? {
        val m = dateRegex.find(remarks) ?: return null
        val y = m.groupValues[1].toIntOrNull() ?: return null
        val mon = m.groupValues[2].toIntOrNull() ?: return null
        val d = m.groupValues[3].toIntOrNull() ?: return null
        // The range check rejects digit runs that are not plausible dates. Packing as yyyyMMdd
        // turns 2026-02-28 into 20260228, so later dates compare larger.
        if (y in 2000..2099 && mon in 1..12 && d in 1..31) {
            return y * 10000 + mon * 100 + d
        }
        return null
    }

    private fun firstNumber(s: String): Int? =
        Regex("""\d+""").find(s)?.value?.toIntOrNull()

    /**
     * 比较收藏时备注和最新备注：
     * - 已完结：不提示
     * - 期号：最新期数 > 收藏时 → 有更新
     * - 日期：最新日期 > 收藏时 → 有更新（兼容 20260228 / 第367期(20260407)）
     * - 其他：首个数字比较
     */
    fun hasUpdate(savedRemarks: String, newRemarks: String): Boolean {
        if (savedRemarks.isBlank() || newRemarks.isBlank()) return false
        // A completion marker on either side means no update is ever reported.
        if (completedRegex.containsMatchIn(savedRemarks) || completedRegex.containsMatchIn(newRemarks)) return false
        val savedPeriod = parsePeriod(savedRemarks)
        val newPeriod = parsePeriod(newRemarks)
        // If only one side has a period, this returns false without trying dates.
        if (savedPeriod != null || newPeriod != null) {
            return savedPeriod != null && newPeriod != null && newPeriod > savedPeriod
        }
        val savedDate = parseDate(savedRemarks)
        val newDate = parseDate(newRemarks)
        if (savedDate != null || newDate != null) {
            return savedDate != null && newDate != null && newDate > savedDate
        }
        val savedNum = firstNumber(savedRemarks)
        val newNum = firstNumber(newRemarks)
        return savedNum != null && newNum != null && newNum > savedNum
    }
}
