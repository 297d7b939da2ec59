/*
 * Maps an error to dialog info, null meaning no dialog; reset defaults to doing nothing.
 */
package com.jaldetia.valmevo.ble.error

import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo

interface ErrorDialogMapper<E : Any> {
    fun map(error: E): ErrorDialogInfo?
    fun reset() {}
}
