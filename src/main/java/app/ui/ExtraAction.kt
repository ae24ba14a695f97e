/*
 * Wraps a click callback so that two actions are equal when their callbacks are equal.
 */
package app.ui

class ExtraAction(
    @JvmField val onClick: () -> Unit,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ExtraAction && onClick == other.onClick)

    override fun hashCode(): Int = onClick.hashCode() - 792927723

    override fun toString(): String = "ExtraAction(label=取消收藏, onClick=$onClick)"
}
