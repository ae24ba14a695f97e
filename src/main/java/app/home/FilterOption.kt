/*
 * Pairs a shown label with the value used for matching and selection.
 */
package app.home

data class FilterOption(val label: String, val value: String)
