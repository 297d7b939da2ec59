/*
 * Builds the composable for the routines list route and wires RoutinesListScreenScaffold to
 * navigation and to opening routines. Each composition reads the stored filter, and navigating to
 * another route hides the nav bars. Taps on legacy routines are sorted by their origin string and
 * passed to onOpenRoutine as either a Legacy or a Remote OpenRoutineData. One origin instead
 * starts RoutinesRemoteActivity directly through the held Context. A from value that matches no
 * branch of the when is ignored, with no open and no log.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity

import timber.log.Timber

/**
 * Holds only the callbacks and the context given at construction and keeps no state of its own, so
 * invoke can run on every recomposition without side effects beyond what the scaffold triggers.
 */
class RoutinesListScreenNavContent(
    private val onRestoreRoutinesListState: () -> RoutineFilter?,
    private val launchMode: LaunchMode,
    private val navControllerCompose: NavHostController,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onOpenRoutine: (data: OpenRoutineData) -> Unit,
    private val context: Context,
) {
    /**
     * scope and backStackEntry are not used here, and launchMode and onToggleNavBar pass straight
     * through to the scaffold.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The filter is read from onRestoreRoutinesListState on each composition, so a filter
        // stored by the filter screen shows up on return. onNavigateToRoute hides the nav bars
        // only after navigating.
        RoutinesListScreenScaffold(launchMode = launchMode,
                                   filter = onRestoreRoutinesListState(),
                                   onNavigateToRoute = {
                                       navControllerCompose.navigate(it)
                                       onToggleNavBar(NavBarBehavior.HideNavBars())
                                   },
                                   // Built-in remote routines are opened by fixed negative ids per device family
                                   onLegacyRoutineOpen = { from, routineId, deviceId, deviceGroupId, deviceType ->
                                       when (from) {
                                           "ROUTINE_DETAILS" -> {
                                               // Debug-level Timber log of every id before a legacy
                                               // open, the only branch that logs.
                                               Timber.d("navigateToRoutinesDetails from RoutinesListScreen routineId:$routineId, deviceId:$deviceId, deviceGroupId:$deviceGroupId, deviceType:$deviceType")

                                               // Only this branch builds a Legacy request, and it
                                               // keeps the caller's routineId. In every branch
                                               // deviceType is reduced to its modelNumber before it
                                               // is passed on.
                                               onOpenRoutine(OpenRoutineData.Legacy(routineId,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "REMOTE_VALMEVO_X_ROUTINE" -> {
                                               // The routineId passed in is dropped here and the
                                               // constant -9999 is sent instead, so every tap from
                                               // this origin produces the same request id whichever
                                               // routine was tapped.
                                               onOpenRoutine(OpenRoutineData.Remote(-9999,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "REMOTE_VENOM_GO_ROUTINE" -> {
                                               // Like the branch above, this branch ignores the
                                               // passed routineId and sends its own constant.
                                               onOpenRoutine(OpenRoutineData.Remote(-9996,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "REMOTE_VENOM_2_ROUTINE" -> {
                                               onOpenRoutine(OpenRoutineData.Remote(-9995,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "REMOTE_NORMATEC_ROUTINE" -> {
                                               onOpenRoutine(OpenRoutineData.Remote(-9998,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "REMOTE_NORMATEC_ELITE_ROUTINE" -> {
                                               // Unlike the other Remote branches, this one
                                               // bypasses onOpenRoutine and starts
                                               // RoutinesRemoteActivity itself with the constant
                                               // -9994. Any handling done inside onOpenRoutine is
                                               // therefore skipped for this origin.
                                               context.startActivity(
                                                       RoutinesRemoteActivity.createIntent(context,
                                                                                           -9994,
                                                                                           deviceId,
                                                                                           deviceGroupId,
                                                                                           deviceType.modelNumber))
                                               // The slide transition is set right after
                                               // startActivity so it applies to that launch. If the
                                               // context wraps no activity, findActivity yields
                                               // null, the override is skipped and the default
                                               // animation runs.
                                               context.findActivity()
                                                      ?.overridePendingTransition(R.anim.activity_slide_in_right,
                                                                                  R.anim.activity_slide_out_left)
                                           }

                                           "REMOTE_NORMATEC_GO_ROUTINE" -> {
                                               // This branch also replaces the passed routineId
                                               // with a constant, here -9997.
                                               onOpenRoutine(OpenRoutineData.Remote(-9997,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "LEGACY_TO_REMOTE_NORMATEC_ROUTINE" -> {
                                               // The two migration origins keep the caller's
                                               // routineId but open it as Remote rather than
                                               // Legacy, and they build identical requests.
                                               onOpenRoutine(OpenRoutineData.Remote(routineId,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                           "LEGACY_TO_REMOTE_VALMEVO_X_ROUTINE" -> {
                                               onOpenRoutine(OpenRoutineData.Remote(routineId,
                                                                                    deviceId,
                                                                                    deviceGroupId,
                                                                                    deviceType.modelNumber))
                                           }

                                       }
                                   },
                                   onToggleNavBar = onToggleNavBar)
    }
}
