/*
 * Passes errors through until the wrapped mapper first returns a dialog, then returns null until
 * reset; null results do not use up the one dialog.
 */
package com.jaldetia.valmevo.ble.error

import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo

class OneTimeErrorDialogMapper<E : Any> (
    private val mapper: ErrorDialogMapper<E>
) : ErrorDialogMapper<E> {

    private var alreadyMapped = false

    override fun map(error: E) =
        if (alreadyMapped) null else mapper.map(error)?.also {
            alreadyMapped = true
        }

    override fun reset() {
        alreadyMapped = false
        mapper.reset()
    }
}
