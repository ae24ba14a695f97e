/*
 * Holds a choosable value with its display label and selected flag.
 */
package app.ui

data class ChoiceOption<T>(
    val value: T,
    val label: String,
    val selected: Boolean,
) {
    override fun toString(): String = "Option(value=$value, label=$label, selected=$selected)"
}
