/*
 * Closed set of three singleton states, so a when over PairedType needs no else branch.
 */
package com.jaldetia.valmevo.ble.device_service.binder

sealed class PairedType {
    data object Paired : PairedType()
    data object Unpaired : PairedType()
    data object Absent : PairedType()
}
