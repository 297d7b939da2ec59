package com.jaldetia.valmevo.common.ui

/**
 * Used as a wrapper for *data* that is exposed via a [LiveData] that represents an *event*.
 */
open class EventPayload<T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * Only returns [content] a single time - on the first call.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            // The flag is set before content is returned, so a null content also counts as
            // handled.
            hasBeenHandled = true
            content
        }
}
