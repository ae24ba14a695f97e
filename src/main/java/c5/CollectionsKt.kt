package c5

import kotlin.collections.emptyList

fun <T> listOf(vararg elements: T): List<T> =
    if (elements.size > 0) {
        elements.asList()
    } else {
        emptyList<T>()
    }

public inline fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

val Collection<*>.indices: IntRange
    get() = 0..size - 1

val <T> List<T>.lastIndex: Int
    get() = this.size - 1
