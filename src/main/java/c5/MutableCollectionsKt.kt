package c5

public inline fun <T> ArrayList<T>.Y(elements: Iterable<T>) {
    if (elements is Collection) addAll(elements)
    else for (item in elements) add(item)
}

// Removes every element matching the predicate: kept elements are compacted to the front, then the tail is dropped.
public fun <T> ArrayList<T>.Z(predicate: (T) -> Boolean) {
    var writeIndex = 0
    // On an empty list lastIndex is -1, so the loop body never runs.
    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        if (!predicate(element)) {
            if (writeIndex != readIndex) {
                this[writeIndex] = element
            }
            writeIndex++
        }
    }
    if (writeIndex < size) {
        // Removing from the end backwards shifts no remaining element, so each removal stays
        // cheap.
        for (removeIndex in lastIndex downTo writeIndex) {
            removeAt(removeIndex)
        }
    }
}
