/*
 * Identifiers for opening a routine; Remote and Legacy carry identical fields, so a when over this
 * sealed type branches only by kind, exhaustively.
 */
package com.jaldetia.valmevo.ui.main

sealed interface OpenRoutineData {
    val routineId: Int
    val deviceId: Int
    val deviceGroupId: Int
    val deviceModelNumber: Int

    data class Remote(
        override val routineId: Int,
        override val deviceId: Int,
        override val deviceGroupId: Int,
        override val deviceModelNumber: Int
    ) : OpenRoutineData

    data class Legacy(
        override val routineId: Int,
        override val deviceId: Int,
        override val deviceGroupId: Int,
        override val deviceModelNumber: Int
    ) : OpenRoutineData
}
