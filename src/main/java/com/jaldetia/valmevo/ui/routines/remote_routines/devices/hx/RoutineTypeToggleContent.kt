package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineButtonToggleGroup

/**
 * Fills the routine card with a toggle group for the available session types, labelled using the
 * context.
 */
internal class RoutineTypeToggleContent(
    private val state:ValmevoXRemoteViewState,
    private val context:Context,
    private val onRoutineTypeSelect:(BleValmevoXSessionType) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        routineRoundedCardScope:ColumnScope,
        composer:Composer,
        changed:Int
    ) {
        // When Compose allows skipping and the change bits show no rerun is needed, the whole
        // group is skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace events are emitted only while a trace is recording. The start here must stay
        // paired with the end below.
        if (isTraceInProgress()) {
            traceEventStart(
                -2034972318,
                changed,
                -1,
                "com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx.HxRemoteScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HxRemoteScreen.kt:392)"
            )
        }
        val availableRoutineTypes = state.availableRoutineTypes
        val routineType = state.routineType
        val context = context
        composer.startReplaceGroup(1697919178)
        // The label mapper is rebuilt only when the context instance changes. Otherwise the toggle
        // group receives the same remembered getText.
        val invalid = composer.changedInstance(context)
        var value = composer.rememberedValue()
        if (invalid || value == Composer.Empty) {
            val lambda = { it:BleValmevoXSessionType -> it.toString(context) }

            composer.updateRememberedValue(lambda)
            value = lambda
        }
        // This cast is unchecked. In this group the slot only ever holds the lambda stored above.
        val getText = value as (BleValmevoXSessionType) -> String
        val onChange = onRoutineTypeSelect
        composer.endReplaceGroup()
        RoutineButtonToggleGroup(
            availableRoutineTypes,
            routineType,
            getText,
            onChange,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
