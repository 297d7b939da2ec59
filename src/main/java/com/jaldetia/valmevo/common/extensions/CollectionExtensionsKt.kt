/*
 * Both helpers return new lists and leave the receiver unchanged.
 */
package com.jaldetia.valmevo.common.extensions

/**
 * An index out of range throws.
 */
fun <T> List<T>.swapAt(firstIdx: Int, secondIdx: Int): List<T> {
    val newList = toMutableList()
    newList[firstIdx] = this[secondIdx]
    newList[secondIdx] = this[firstIdx]
    return newList
}


/**
 * An index out of range yields an unchanged copy.
 */
fun <T> List<T>.copyWith(index: Int, newItem: T) = mapIndexed { i, item ->
    if (i == index) newItem else item
}
