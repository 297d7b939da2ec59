/*
 * Renders the routine-type choice inside a column: on each call it reads the available types and
 * the current type from the view state and passes them to RoutineButtonToggleGroup, together with
 * a context-based label function and the selection callback.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineButtonToggleGroup

internal class RoutineTypeToggleContent(
    private val state:ValmevoXRemoteViewState,
    private val context:Context,
    private val onRoutineTypeSelect:(BleValmevoXSessionType) -> Unit
) : (@Composable (ColumnScope) -> Unit) {
    @Composable
    override fun invoke(
        routineRoundedCardScope:ColumnScope,
    ) {
        val availableRoutineTypes = state.availableRoutineTypes
        val routineType = state.routineType
        // Remembered per context, so the label lambda keeps the same identity across
        // recompositions until the context changes.
        val getText = remember(context) {
            { it:BleValmevoXSessionType -> it.toString(context) }
        }
        RoutineButtonToggleGroup(
            availableRoutineTypes,
            routineType,
            getText,
            onRoutineTypeSelect,
        )
    }

}
