package app.home

/**
 * Filter choices for one category, grouped into class, area and year lists.
 */
data class CategoryFilterConfig(
    val classes: List<FilterOption>,
    val areas: List<FilterOption>,
    val years: List<FilterOption>
)
