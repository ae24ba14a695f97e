/*
 * Supplies static filter choices: four sort options, class and area lists for four named
 * categories, and year lists counting down from the current year. configFor looks a category up by
 * exact name, falls back to empty class and area lists, and always uses years down to 2000.
 */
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
     * Each string becomes both label and value after a leading 全部 entry, so two strings give three
     * options.
     */
    fun withAllOption(values: List<String>): List<FilterOption> = mutableListOf<FilterOption>().apply {
        add(FilterOption("全部", ""))
        values.forEach { add(FilterOption(it, it)) }
    }

    /** Class and area choices per category; a category without lists shows only the year and sort rows. */
    private val classesAndAreas: Map<String, Pair<List<String>, List<String>>> = mapOf(
        "电影" to (listOf("动作", "喜剧", "爱情", "科幻", "悬疑", "犯罪", "惊悚", "剧情", "冒险", "动画") to
            listOf("大陆", "香港", "台湾", "美国", "韩国", "日本", "英国")),
        "电视剧" to (listOf("剧情", "家庭", "悬疑", "古装", "奇幻", "科幻", "冒险", "爱情", "都市") to
            listOf("大陆", "香港", "台湾", "美国", "韩国", "日本", "英国")),
        "综艺" to (listOf("真人秀", "美食", "音乐", "脱口秀", "访谈", "竞技") to listOf("大陆", "香港", "台湾", "韩国", "日本")),
        "动漫" to (listOf("冒险", "热血", "治愈", "奇幻", "搞笑", "科幻") to listOf("日本", "大陆", "美国"))
    )

    fun configFor(name: String): CategoryFilterConfig {
        val (classes, areas) = classesAndAreas[name] ?: (emptyList<String>() to emptyList())
        return CategoryFilterConfig(classes, areas, buildYearFilter(2000, emptyList()))
    }

    fun buildYearFilter(startYear: Int, existing: List<String>): List<String> {
        val current = Calendar.getInstance()[Calendar.YEAR]
        // Counts down inclusively from the current year to startYear, and existing is appended
        // after; a startYear later than the current year yields only existing.
        val dynamic = (current downTo startYear).map(Int::toString)
        return dynamic + existing
    }
}
