/*
 * Skips an error equal to the previous one, so a repeated error gives no dialog until a different
 * one arrives; the initial value counts as already seen.
 */
package com.jaldetia.valmevo.ble.error

import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo

class UniqueErrorDialogMapper<E : Any> (
    private val mapper: ErrorDialogMapper<E>,
    private val initial: E
) : ErrorDialogMapper<E> {

    private var previousError = initial

    override fun map(error: E) =
        if (previousError == error) null else {
            previousError = error
            mapper.map(error)
        }

    override fun reset() {
        previousError = initial
        mapper.reset()
    }
}
