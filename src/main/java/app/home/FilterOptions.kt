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

    /** Class and area choices per category; a category without lists shows only the year and sort rows. */
    fun configFor(name: String): CategoryFilterConfig = when (name) {
        "电影" -> CategoryFilterConfig(
            listOf("动作", "喜剧", "爱情", "科幻", "悬疑", "犯罪", "惊悚", "剧情", "冒险", "动画"),
            listOf("大陆", "香港", "台湾", "美国", "韩国", "日本", "英国"),
            buildYearFilter(2000, emptyList())
        )
        "电视剧" -> CategoryFilterConfig(
            listOf("剧情", "家庭", "悬疑", "古装", "奇幻", "科幻", "冒险", "爱情", "都市"),
            listOf("大陆", "香港", "台湾", "美国", "韩国", "日本", "英国"),
            buildYearFilter(2000, emptyList())
        )
        "综艺" -> CategoryFilterConfig(
            listOf("真人秀", "美食", "音乐", "脱口秀", "访谈", "竞技"),
            listOf("大陆", "香港", "台湾", "韩国", "日本"),
            buildYearFilter(2000, emptyList())
        )
        "动漫" -> CategoryFilterConfig(
            listOf("冒险", "热血", "治愈", "奇幻", "搞笑", "科幻"),
            listOf("日本", "大陆", "美国"),
            buildYearFilter(2000, emptyList())
        )
        else -> CategoryFilterConfig(emptyList(), emptyList(), buildYearFilter(2000, emptyList()))
    }

    fun buildYearFilter(startYear: Int, existing: List<String>): List<String> {
        val current = Calendar.getInstance()[Calendar.YEAR]
        // Years run newest first, from the current year down to startYear inclusive; a startYear
        // later than the current year gives an empty range, so only existing is returned.
        val dynamic = (current downTo startYear).map(Int::toString)
        return dynamic + existing
    }
}
