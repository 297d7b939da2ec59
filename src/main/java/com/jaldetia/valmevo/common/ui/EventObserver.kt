package com.jaldetia.valmevo.common.ui

import androidx.lifecycle.Observer

/**
 * An [Observer] for [EventPayload]s, simplifying the pattern of checking if the [EventPayload]'s content has
 * already been handled.
 *
 * [onEventUnhandled] is *only* called if the [EventPayload]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandled: (T) -> Unit) : Observer<EventPayload<out T>> {
    override fun onChanged(value: EventPayload<out T>) {
        value.contentIfNotHandled?.let {
            // Reading contentIfNotHandled marks the payload handled, so a second observer or a
            // re-delivery gets nothing.
            onEventUnhandled(it)
        }
    }
}
