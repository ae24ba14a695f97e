package app.home

import java.util.Calendar

object FilterOptions {

    val sortOptions: List<FilterOption> = listOf(
        FilterOption("人气", "hits"),
        FilterOption("最新", "time"),
        FilterOption("评分", "score"),
        FilterOption("年份", "year")
    )

    /**
     * The "全部" entry comes first with an empty value, so picking it sends no filter value.
     */
    fun withAllOption(values: List<String>): List<FilterOption> = mutableListOf<FilterOption>().apply {
        add(FilterOption("全部", ""))
        values.forEach { add(FilterOption(it, it)) }
    }

    /** No class or area values ship with the app, so only the year and sort rows show. */
    fun configFor(name: String): CategoryFilterConfig = CategoryFilterConfig(emptyList(), emptyList(), buildYearFilter(2000, emptyList()))

    fun buildYearFilter(startYear: Int, existing: List<String>): List<String> {
        val current = Calendar.getInstance()[Calendar.YEAR]
        // Years run newest first, from the current year down to startYear inclusive; a startYear
        // later than the current year gives an empty range, so only existing is returned.
        val dynamic = (current downTo startYear).map(Int::toString)
        return dynamic + existing
    }
}
