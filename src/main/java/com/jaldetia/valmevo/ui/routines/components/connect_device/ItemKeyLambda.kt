/*
 * Turns a list index into the key that key gives that item.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

class ItemKeyLambda(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = key.invoke(items[index])
}
