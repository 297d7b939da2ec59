/*
 * Tries each wrapped mapper in iteration order and returns the first non-null dialog, so earlier
 * mappers take priority; an empty list gives null, and reset reaches every mapper.
 */
package com.jaldetia.valmevo.ble.error

import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo

class CompositeErrorDialogMapper<E : Any>(
    private val mappers: Iterable<ErrorDialogMapper<E>>
) : ErrorDialogMapper<E> {

    override fun map(error: E): ErrorDialogInfo? {
        for (mapper in mappers) {
            val result = mapper.map(error)
            if (result != null) {
                return result
            }
        }
        return null
    }

    override fun reset() {
        mappers.forEach { it.reset() }
    }
}
