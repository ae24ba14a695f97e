/*
 * Holds the class, area and year choices for one category.
 */
package app.home

data class CategoryFilterConfig(
    val classes: List<String>,
    val areas: List<String>,
    val years: List<String>
)
