package com.jaldetia.valmevo.ui.routines.components.connect_device

// Default per-item lambda that yields no value.
object ItemsDefaultKey : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument and returns null for every item, including null.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
