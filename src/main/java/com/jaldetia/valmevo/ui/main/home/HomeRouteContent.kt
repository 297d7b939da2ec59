/*
 * Supplies the home destination's content as a plain Function4 that takes the animation scope,
 * back-stack entry, composer and an int. Each call builds a set of remembered callbacks and hands
 * them to HomeScreenScaffold, along with the composer it was given. Those callbacks record the
 * analytics source, hide nav bars, pick a routine variant by device type, or navigate to nested
 * home routes. The whole body sits between a trace start and a trace end, and both run only while
 * a trace is in progress.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.OnboardingStep

/**
 * Holds the view model, navigation callbacks and controller that every invoke closes over. None of
 * them change after construction, so the remember keys below only see new values when a new
 * instance is created.
 */
private class HomeRouteContent(
    private val viewModel: HomeViewModel,
    private val onNavigateToRoutines: (RoutineFilter, LaunchMode) -> Unit,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navControllerCompose: NavHostController,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val onNavigateToDiscover: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>{

    /**
     * The back-stack entry and the scope are not read here. The int goes only to the trace start
     * call, and the composer is passed straight through to HomeScreenScaffold.
     */
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                748287801,
                i,
                -1,
                "com.jaldetia.valmevo.ui.main.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:99)"
            )
        }
        // The analytics source is set to HOME before navigating, so it is already recorded when
        // the routines list opens. For example, tapping quick section 3 builds a filter with
        // quickSectionIds = [3] and launches in FROM_HOME_QUICK_SECTION mode.
        val onQuickSectionClick = remember(viewModel, onNavigateToRoutines) {
            { quickSection: Int ->
                viewModel.setAnalyticsSourceData(SourceViewData.HOME)
                onNavigateToRoutines(
                    RoutineFilterFactory.newFilter(
                        FilterDataForRoutinesList(quickSectionIds = listOf(quickSection))
                    ),
                    LaunchMode.FROM_HOME_QUICK_SECTION,
                )
            }
        }
        // The nav bars are hidden before the navigate call. ManageDevicesRoute's close handler
        // shows them again, so these two must stay paired. The route opens directly on the
        // DeviceGroups step.
        val onManageDevices = remember(onToggleNavBar, navControllerCompose) {
            {
                onToggleNavBar(NavBarBehavior.HideNavBars())
                navControllerCompose.navigate(
                    MainNavigation.HomeRoute.ManageDevices.withPartialModeStep(
                        OnboardingStep.DeviceGroups
                    )
                )
            }
        }
        // Uses ROUTINES rather than HOME as the analytics source. The routines list opens filtered
        // to favorites, with the most-used tab selected first.
        val onFavoriteRoutines = remember(viewModel, onNavigateToRoutines) {
            {
                viewModel.setAnalyticsSourceData(SourceViewData.ROUTINES)
                onNavigateToRoutines(
                    RoutineFilterFactory.newFilterForFavoriteRoutines(),
                    LaunchMode.FROM_ROUTINES_MOST_USED_TAB_SELECTED_FIRST,
                )
            }
        }
        // The model number is mapped to a device type, and the type decides between a Legacy and a
        // Remote open request. Both carry the same routine, device, group and model fields. Only
        // the wrapper type differs.
        val onJumpToRoutine = remember(onOpenRoutine) {
            { jumpToRoutine: HomeViewModel.JumpToRoutineData ->
                when (BleDeviceType.fromModelNumber(jumpToRoutine.modelNumber)) {
                    // The Hypervolt and Vyper families, plus UNDEFINED, take the Legacy path. Any
                    // model number that maps to UNDEFINED therefore opens as Legacy.
                    BleDeviceType.HYPERVOLT,
                    BleDeviceType.HYPERVOLT_2,
                    BleDeviceType.HYPERVOLT_2_PRO,
                    BleDeviceType.HYPERVOLT_PLUS,
                    BleDeviceType.VYPER_GO,
                    BleDeviceType.UNDEFINED,
                    BleDeviceType.VYPER_3 -> {
                        onOpenRoutine(
                            OpenRoutineData.Legacy(
                                routineId = jumpToRoutine.routineId,
                                deviceId = jumpToRoutine.deviceId,
                                groupId = jumpToRoutine.deviceGroupId,
                                modelNumber = jumpToRoutine.modelNumber,
                            )
                        )
                    }
                    // The Normatec, Venom and VALMEVO_X types open through the Remote path.
                    BleDeviceType.NORMATEC_2,
                    BleDeviceType.NORMATEC_2_PRO,
                    BleDeviceType.NORMATEC_3,
                    BleDeviceType.NORMATEC_3_CHINA_JAPAN,
                    BleDeviceType.NORMATEC_GO,
                    BleDeviceType.NORMATEC_ELITE,
                    BleDeviceType.NORMATEC_PREMIER_EU,
                    BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN,
                    BleDeviceType.NORMATEC_LOWER_LEG,
                    BleDeviceType.VENOM_GO,
                    BleDeviceType.VENOM_2,
                    BleDeviceType.VALMEVO_X_KNEE,
                    BleDeviceType.VALMEVO_X_SHOULDER -> {
                        onOpenRoutine(
                            OpenRoutineData.Remote(
                                routineId = jumpToRoutine.routineId,
                                deviceId = jumpToRoutine.deviceId,
                                groupId = jumpToRoutine.deviceGroupId,
                                modelNumber = jumpToRoutine.modelNumber,
                            )
                        )
                    }
                }
            }
        }
        // Any route string not listed maps to null, so the let block is skipped and nothing opens.
        // The model number comes from the deviceType argument, not from the route. For example,
        // "REMOTE_VENOM_2_ROUTINE" with device 5 and group 2 opens Remote with routineId -9995,
        // deviceId 5 and groupId 2.
        val onRemoteRoute: (String, Int, Int, BleDeviceType) -> Unit = remember(onOpenRoutine) {
            { route: String, deviceId: Int, groupId: Int, deviceType: BleDeviceType ->
                // Each remote route opens with its own fixed negative routine id
                when (route) {
                    "REMOTE_NORMATEC_ROUTINE" ->
                        -9998
                    "REMOTE_VENOM_2_ROUTINE" ->
                        -9995
                    "REMOTE_VALMEVO_X_ROUTINE" ->
                        -9999
                    "REMOTE_VENOM_GO_ROUTINE" ->
                        -9996
                    "REMOTE_NORMATEC_ELITE_ROUTINE" ->
                        -9994
                    "REMOTE_NORMATEC_GO_ROUTINE" ->
                        -9997
                    else -> null
                }?.let { remoteId ->
                    onOpenRoutine(
                        OpenRoutineData.Remote(
                            routineId = remoteId,
                            deviceId = deviceId,
                            groupId = groupId,
                            modelNumber = deviceType.modelNumber,
                        )
                    )
                }
            }
        }
        // Both apps hide the nav bars before navigating to their own connect route. The Strava
        // connect route restores the bars when the user goes back.
        val onThirdPartyApp = remember(onToggleNavBar, navControllerCompose) {
            { thirdPartyApp: ThirdPartyConnectableApp ->
                when (thirdPartyApp) {
                    is ThirdPartyConnectableApp.Strava -> {
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navControllerCompose.navigate(
                            MainNavigation.HomeRoute.ThirdPartyConnectStrava.route
                        )
                    }
                    is ThirdPartyConnectableApp.Garmin -> {
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navControllerCompose.navigate(
                            MainNavigation.HomeRoute.ThirdPartyConnectGarmin.route
                        )
                    }
                }
            }
        }
        // Keyed on onNavigateToDiscover, so the wrapper is replaced only when that callback
        // changes.
        val onDiscover = remember(onNavigateToDiscover) {
            {
                onNavigateToDiscover()
            }
        }

        // The composer is passed explicitly because this invoke is an ordinary function, not a
        // composable one.
        HomeScreenScaffold(
            onQuickSectionClick = onQuickSectionClick,
            onManageDevices = onManageDevices,
            onFavoriteRoutines = onFavoriteRoutines,
            onJumpToRoutine = onJumpToRoutine,
            onRemoteRoute = onRemoteRoute,
            onThirdPartyApp = onThirdPartyApp,
            onDiscover = onDiscover,
            onToggleNavBar = onToggleNavBar,
            composer = composer,
        )
        // Closes the trace section opened at the start of invoke.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
