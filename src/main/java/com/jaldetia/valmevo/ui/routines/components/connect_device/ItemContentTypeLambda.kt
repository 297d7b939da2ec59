/*
 * Turns a list index into the content type that contentType gives that item.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

class ItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
