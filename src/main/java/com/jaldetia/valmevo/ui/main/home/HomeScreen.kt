/*
 * Builds the home tab as a nested navigation graph. A local NavHostController hosts the home route
 * plus a device-management route and two third-party-connect routes, and every route gets that
 * same controller and the nav-bar toggle callback. On the home route, HomeRouteContent turns
 * scaffold callbacks into either local navigation or calls to the outer screen. HomeScreenScaffold
 * connects HomeViewModel state, one-shot live events and the notification permission to those
 * callbacks, and HomeScreenContent draws the rows from HomeViewState. State flows down and user
 * actions flow up as lambdas into the view model, which answers with live events that
 * ObserveLiveEvent turns back into navigation.
 */
package com.jaldetia.valmevo.ui.main.home

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.supportsRemoteRoutine
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.components.ValmevoSurface
import com.jaldetia.valmevo.ui.main.components.ValmevoSwipeRefresh
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_HX_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_NT_ELITE_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_NT_GO_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_NT_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_VENOM_2_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_VENOM_GO_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.main.routines_list.model.RoutineSections
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The view model is resolved here, outside the nested NavHost, and passed explicitly to the home
 * route. So it is not scoped to the home back stack entry, and HomeScreenScaffold's own
 * hiltViewModel default is never used on this path.
 */
@Composable
fun HomeScreen(
    onOpenRoutine: (OpenRoutineData) -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit,
    onNavigateToRoutines: (RoutineFilter?, LaunchMode) -> Unit,
    onNavigateToDiscover: () -> Unit,
    model: HomeViewModel = hiltViewModel()
) {
    // The controller is remembered, so the same instance and back stack survive recomposition. It
    // knows only the four routes declared below, so screens outside this graph are reached through
    // the outward callbacks instead.
    val localController: NavHostController = rememberNavController()
    // Home is the start destination, so the other three routes are only reached through
    // controller.navigate calls made in HomeRouteContent.
    NavHost(
        navController = localController,
        startDestination = MainNavigation.HomeRoute.Home.route,
        modifier = Modifier.fillMaxSize()
    ) {
        // Only this destination receives the view model and the outward navigation callbacks. The
        // other routes get just the local controller and the nav-bar toggle.
        composable(
            route = MainNavigation.HomeRoute.Home.route,
            arguments = MainNavigation.HomeRoute.Home.arguments
        ) {
            HomeRouteContent(
                model = model,
                onOpenRoutine = onOpenRoutine,
                onToggleNavBar = onToggleNavBar,
                controller = localController,
                onNavigateToRoutines = onNavigateToRoutines,
                onNavigateToDiscover = onNavigateToDiscover
            )
        }
        // Reached when the add-device action navigates to this route string from HomeRouteContent.
        composable(
            route = MainNavigation.HomeRoute.ManageDevices.route,
            arguments = MainNavigation.HomeRoute.ManageDevices.arguments
        ) {
            ManageDevicesRouteContent(
                controller = localController,
                onToggleNavBar = onToggleNavBar
            )
        }
        // Reached through the route built by navigateToScreen() when the matching app variant is
        // picked in the connect-apps carousel.
        composable(
            route = MainNavigation.HomeRoute.ThirdPartyConnectStrava.route,
            arguments = MainNavigation.HomeRoute.ThirdPartyConnectStrava.arguments
        ) {
            ThirdPartyConnectStravaRouteContent(
                controller = localController,
                onToggleNavBar = onToggleNavBar
            )
        }
        // Reached the same way as the previous route, for the other app variant in the carousel.
        composable(
            route = MainNavigation.HomeRoute.ThirdPartyConnectGarmin.route,
            arguments = MainNavigation.HomeRoute.ThirdPartyConnectGarmin.arguments
        ) {
            ThirdPartyConnectGarminRouteContent(
                controller = localController,
                onToggleNavBar = onToggleNavBar
            )
        }
    }
}

/**
 * Connects the view model's flows and live events to the callbacks that HomeRouteContent supplies,
 * then hands plain state and lambdas to the stateless content layer.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun HomeScreenScaffold(
    onNavigateToRoutinesListFiltered: (Int) -> Unit,
    onAddDeviceClick: () -> Unit,
    onJumpBackViewAllClick: () -> Unit,
    onJumpToRoutine: (HomeViewModel.JumpToRoutineData) -> Unit,
    onNavigateToRemoteRoutine: (String, Int, Int, BleDeviceType) -> Unit,
    onConnectThirdPartyAppSelect: (ThirdPartyConnectableApp) -> Unit,
    onDiscoverClick: () -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit,
    modifier: Modifier = Modifier,
    model: HomeViewModel = hiltViewModel()
) {
    // The effect is keyed on Unit, so it runs when this destination enters composition, not on
    // every recomposition. Returning from a sibling route that hid the nav bars therefore shows
    // them again and re-tags the analytics source.
    LaunchedEffect(Unit) {
        onToggleNavBar(NavBarBehavior.ShowNavBars())
        model.setAnalyticsSourceData(SourceViewData.HOME)
    }

    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val state by model.state.collectAsStateWithLifecycle()
    val isRefreshing by model.isRefreshing.collectAsStateWithLifecycle()

    // The view model emits this event after navigateFromJumpBackIn. HomeRouteContent then decides
    // whether the routine opens as Remote or Legacy.
    ObserveLiveEvent(model.jumpBackInNavigateToRoutine) {
        onJumpToRoutine(it)
    }

    // Kept in its own composable so the remote-routine and filtered-list events are observed
    // alongside the jump-back-in event above.
    ObserveNavigationEvents(
        model = model,
        onNavigateToRemoteRoutine = onNavigateToRemoteRoutine,
        onNavigateToRoutinesListFiltered = onNavigateToRoutinesListFiltered
    )

    // Runtime notification permission exists only from Android 13 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The callback passes the grant result, a Boolean, back to the view model so it can record
        // the outcome.
        val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) {
            model.onNotificationPermissionsResult(it)
        }

        // The request is launched at most once per entry into composition, and only when the view
        // model says a check is still needed.
        LaunchedEffect(key1 = Unit, block = {
            if (model.shouldCheckForNotificationPermission()) {
                permissionState.launchPermissionRequest()
            }
        })
    }

    // In both routine-select lambdas, the component tag is set before navigateFromJumpBackIn is
    // called. That way the tag is already in place when the navigation event is produced.
    // Most-used and recommended routines share the same navigation call and differ only in that
    // tag.
    HomeScreenContent(
        state = state,
        isRefreshing = isRefreshing,
        onAddDeviceClick = onAddDeviceClick,
        onDeviceGroupStartClick = {
            model.onDeviceGroupStartClick(deviceGroup = it)
        },
        onJumpBackViewAllClick = onJumpBackViewAllClick,
        onMostUsedRoutineSelect = {
            model.setComponentData(SourceComponentData.JUMP_BACK_IN)
            model.navigateFromJumpBackIn(routine = it)
        },
        onFavoriteClick = { id, isFavorite ->
            model.toggleFavoriteRoutine(routineId = id, isFavorite = isFavorite)
        },
        onConnectThirdPartyAppSelect = onConnectThirdPartyAppSelect,
        onRecommendedRoutineSelect = {
            model.setComponentData(SourceComponentData.HYPERSMART_RECOMMENDATIONS)
            model.navigateFromJumpBackIn(routine = it)
        },
        onDiscoverClick = onDiscoverClick,
        onRefresh = { model.onRefresh() },
        modifier = modifier
    )
}

/**
 * Holds no state of its own and reads only its parameters and the local context, so the preview
 * can render it with fixed data and no-op lambdas.
 */
@Composable
private fun HomeScreenContent(
    state: HomeViewState,
    isRefreshing: Boolean,
    onAddDeviceClick: () -> Unit,
    onDeviceGroupStartClick: (item: MyDeviceGroupItem) -> Unit,
    onJumpBackViewAllClick: () -> Unit,
    onMostUsedRoutineSelect: (routine: Workout) -> Unit,
    onFavoriteClick: (id: Int, isFavorite: Boolean) -> Unit,
    onConnectThirdPartyAppSelect: (ThirdPartyConnectableApp) -> Unit,
    onRecommendedRoutineSelect: (routine: Workout) -> Unit,
    onDiscoverClick: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read once here and passed down to resolve the row header strings.
    val context = LocalContext.current
    ValmevoSurface(
        modifier = modifier.fillMaxSize()
    ) {
        // Pull-to-refresh is turned off while state.isOfflineMode is true, so onRefresh cannot
        // fire offline.
        ValmevoSwipeRefresh(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            enabled = !state.isOfflineMode
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                HomeScreenSwipeRefreshBody(
                    context = context,
                    onAddDeviceClick = onAddDeviceClick,
                    state = state,
                    onDeviceGroupStartClick = onDeviceGroupStartClick,
                    onJumpBackViewAllClick = onJumpBackViewAllClick,
                    onMostUsedRoutineSelect = onMostUsedRoutineSelect,
                    onFavoriteClick = onFavoriteClick,
                    onRecommendedRoutineSelect = onRecommendedRoutineSelect,
                    onConnectThirdPartyAppSelect = onConnectThirdPartyAppSelect,
                    onDiscoverClick = onDiscoverClick
                )
            }
        }
    }
}

/**
 * The ColumnScope receiver lets the rows and gaps be emitted straight into the scrolling column of
 * HomeScreenContent.
 */
@Composable
private fun ColumnScope.HomeScreenSwipeRefreshBody(
    context: Context,
    onAddDeviceClick: () -> Unit,
    state: HomeViewState,
    onDeviceGroupStartClick: (item: MyDeviceGroupItem) -> Unit,
    onJumpBackViewAllClick: () -> Unit,
    onMostUsedRoutineSelect: (routine: Workout) -> Unit,
    onFavoriteClick: (id: Int, isFavorite: Boolean) -> Unit,
    onRecommendedRoutineSelect: (routine: Workout) -> Unit,
    onConnectThirdPartyAppSelect: (ThirdPartyConnectableApp) -> Unit,
    onDiscoverClick: () -> Unit
) {
    // Each HeaderConfig is wrapped in remember with no keys, so its title string is looked up once
    // per composition and not rebuilt on recomposition.
    MyDevicesRow(
        headerConfig = remember {
            HeaderConfig(
                title = context.getString(R.string.my_devices),
                showViewAll = false
            )
        },
        devices = state.myDeviceGroups,
        onAddDeviceClick = onAddDeviceClick,
        onDeviceGroupStartClick = onDeviceGroupStartClick
    )
    // A gap between the devices row and the rows below it.
    BasicGapMajor()
    // This header sets only a title, so showViewAll keeps the HeaderConfig default. Its view-all
    // tap goes to onJumpBackViewAllClick, which opens the favorites filter.
    JumpBackInRow(
        headerConfig = remember {
            HeaderConfig(
                title = context.getString(R.string.jump_back_in)
            )
        },
        onViewAllClick = onJumpBackViewAllClick,
        routines = state.mostUsedRoutines,
        onRoutineSelect = onMostUsedRoutineSelect,
        onFavoriteClick = onFavoriteClick
    )
    // The app list from state is converted with toImmutableList before it is handed to the
    // carousel.
    ThirdPartyAppsCarousel(
        headerConfig = remember {
            HeaderConfig(
                title = context.getString(R.string.connect_apps),
                showViewAll = false
            )
        },
        carouselItemSelect = onConnectThirdPartyAppSelect,
        carouselList = state.thirdPartyConnectableApps.toImmutableList()
    )
    // Favorite taps in this row are ignored by the empty lambda, unlike the jump-back-in row,
    // which forwards them to toggleFavoriteRoutine.
    HyperSmartRow(
        headerConfig = remember {
            HeaderConfig(
                title = context.getString(R.string.hyperSmart_recommendations)
            )
        },
        routines = state.recommendedRoutines,
        onRoutineSelect = onRecommendedRoutineSelect,
        onFavoriteClick = { _, _ -> },
        onDiscoverClick = onDiscoverClick
    )
}

/**
 * Turns the view model's remote-routine and filtered-list events into the callbacks passed in from
 * HomeRouteContent.
 */
@Composable
private fun ObserveNavigationEvents(
    model: HomeViewModel,
    onNavigateToRemoteRoutine: (String, Int, Int, BleDeviceType) -> Unit,
    onNavigateToRoutinesListFiltered: (Int) -> Unit
) {
    // Unpacks the event into the four-argument callback in the order route, deviceId,
    // deviceGroupId, deviceType. That order must match onNavigateToRemoteRoutine.
    ObserveLiveEvent(model.navigateToRemoteRoutine, RouteNavigationHandler(onNavigateToRemoteRoutine))
    // The event value is passed straight to the callback as a device group id. HomeRouteContent
    // wraps it in a filter for that single group.
    ObserveLiveEvent(model.navigateToRoutinesListFiltered, FilterNavigationHandler(onNavigateToRoutinesListFiltered))
}

/**
 * Renders only the content layer, with no view model, so it needs no dependency injection.
 */
@TabletPreviews
@Composable
private fun HomeScreenContentPreview() {
    // Two device groups are shown, the second with a null second field. There is one most-used
    // routine, one recommended routine, and one connected and one unconnected third-party app.
    val state = HomeViewState(
        myDeviceGroups = persistentListOf(
            MyDeviceGroupItem(1, "Valmevo X", "Valmevo Contrast", "All Models", "https://via.placeholder.com/150", 0, BleDeviceType.VALMEVO_X_SHOULDER),
            MyDeviceGroupItem(2, "Hypervolt", null, "All Models", "https://via.placeholder.com/150", 0, BleDeviceType.HYPERVOLT_2)
        ),
        mostUsedRoutines = persistentListOf(
            RoutineAndProvider(
                Workout(
                    1,
                    "Routine 1",
                    "Description 1",
                    "Subtitle 1",
                    null,
                    SectionType.BODY,
                    "https://via.placeholder.com/150",
                    true,
                    60,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    0,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    null,
                    emptyList(),
                    null,
                    0
                ),
                null,
                false,
                false,
                null,
                false
            )
        ),
        recommendedRoutines = persistentListOf(
            RoutineAndProvider(
                Workout(
                    2,
                    "Routine 2",
                    "Description 2",
                    "Subtitle 2",
                    null,
                    SectionType.BODY,
                    "https://via.placeholder.com/150",
                    true,
                    60,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    0,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    null,
                    emptyList(),
                    null,
                    0
                ),
                null,
                false,
                false,
                null,
                false
            )
        ),
        thirdPartyConnectableApps = persistentListOf(
            ThirdPartyConnectableApp.Strava(true),
            ThirdPartyConnectableApp.Garmin(false)
        )
    )
    // Every callback is a no-op, so taps do nothing in the preview.
    HomeScreenContent(
        state = state,
        isRefreshing = false,
        onAddDeviceClick = {},
        onDeviceGroupStartClick = {},
        onJumpBackViewAllClick = {},
        onMostUsedRoutineSelect = {},
        onFavoriteClick = { _, _ -> },
        onRecommendedRoutineSelect = {},
        onConnectThirdPartyAppSelect = {},
        onDiscoverClick = {},
        onRefresh = {}
    )
}

/**
 * Maps scaffold callbacks either onto the local Home controller or out to the caller. A device
 * group id becomes a single-group filter, e.g. group 7 gives deviceGroupIds [7], and View all opens
 * the favorites filter. Jump-to-routine opens the remote flow for device types that support remote
 * routines and the legacy flow for the others. View all sets its component tag before navigating
 * out.
 */
@Composable
private fun HomeRouteContent(
    model: HomeViewModel,
    onOpenRoutine: (OpenRoutineData) -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit,
    controller: NavHostController,
    onNavigateToRoutines: (RoutineFilter?, LaunchMode) -> Unit,
    onNavigateToDiscover: () -> Unit,
) {
    // Each lambda here either moves the local controller inside this graph or calls one of the
    // outer callbacks. None of them touches state directly, except that view-all sets its
    // component tag first.
    HomeScreenScaffold(
        onNavigateToRoutinesListFiltered = {
            onNavigateToRoutines(
                RoutineFilterFactory.newFilter(FilterDataForRoutinesList(deviceGroupIds = listOf(it))),
                LaunchMode.FROM_HOME_QUICK_SECTION
            )
        },
        onAddDeviceClick = {
            controller.navigate(MainNavigation.HomeRoute.ManageDevices.route)
        },
        onJumpBackViewAllClick = {
            model.setComponentData(SourceComponentData.JUMP_BACK_IN)
            onNavigateToRoutines(
                RoutineFilterFactory.newFilterForFavoriteRoutines(),
                LaunchMode.FROM_ROUTINES_MOST_USED_TAB_SELECTED_FIRST
            )
        },
        onJumpToRoutine = {
            onOpenRoutine(
                if (BleDeviceType.fromModelNumber(it.modelNumber).supportsRemoteRoutine()) {
                    // Remote and Legacy receive the same four values. The device type decoded from
                    // modelNumber is used only to choose between them.
                    OpenRoutineData.Remote(it.routineId, it.deviceId, it.deviceGroupId, it.modelNumber)
                } else {
                    OpenRoutineData.Legacy(it.routineId, it.deviceId, it.deviceGroupId, it.modelNumber)
                }
            )
        },
        onNavigateToRemoteRoutine = { route, deviceId, deviceGroupId, deviceType ->
            // Each remote route opens with its own fixed negative routine id; other routes open
            // nothing.
            when (route) {
                // Routes are compared against enum constant names. For example, a route equal to
                // RoutineSections.REMOTE_VENOM_GO_ROUTINE.name selects
                // MANUAL_VENOM_GO_REMOTE_WORKOUT_ID. Any other string gives null, and then
                // onOpenRoutine is not called.
                RoutineSections.REMOTE_NORMATEC_ROUTINE.name -> MANUAL_NT_REMOTE_WORKOUT_ID
                RoutineSections.REMOTE_NORMATEC_GO_ROUTINE.name -> MANUAL_NT_GO_REMOTE_WORKOUT_ID
                RoutineSections.REMOTE_NORMATEC_ELITE_ROUTINE.name -> MANUAL_NT_ELITE_REMOTE_WORKOUT_ID
                RoutineSections.REMOTE_VENOM_2_ROUTINE.name -> MANUAL_VENOM_2_REMOTE_WORKOUT_ID
                RoutineSections.REMOTE_VENOM_GO_ROUTINE.name -> MANUAL_VENOM_GO_REMOTE_WORKOUT_ID
                // This route's routine id comes from the MANUAL_HX constant, not from a constant
                // that repeats the route's own name.
                RoutineSections.REMOTE_VALMEVO_X_ROUTINE.name -> MANUAL_HX_REMOTE_WORKOUT_ID
                else -> null
            }?.let { remoteRoutineId ->
                onOpenRoutine(OpenRoutineData.Remote(remoteRoutineId, deviceId, deviceGroupId, deviceType.modelNumber))
            }
        },
        onConnectThirdPartyAppSelect = {
            when (it) {
                is ThirdPartyConnectableApp.Strava -> {
                    // The third-party routes are opened through navigateToScreen(), while the
                    // device-management route is opened with its route string directly.
                    controller.navigate(MainNavigation.HomeRoute.ThirdPartyConnectStrava.navigateToScreen())
                }
                is ThirdPartyConnectableApp.Garmin -> {
                    controller.navigate(MainNavigation.HomeRoute.ThirdPartyConnectGarmin.navigateToScreen())
                }
            }
        },
        onDiscoverClick = {
            onNavigateToDiscover()
        },
        onToggleNavBar = onToggleNavBar,
        model = model
    )
}

/**
 * A thin wrapper that forwards the local controller and the toggle callback to ManageDevicesRoute
 * unchanged.
 */
@Composable
private fun ManageDevicesRouteContent(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit
) {
    ManageDevicesRoute(
        controller = controller,
        onToggleNavBar = onToggleNavBar
    )
}

/**
 * Forwards the same pair of arguments to the matching connect route, so that screen can navigate
 * within this nested graph.
 */
@Composable
private fun ThirdPartyConnectStravaRouteContent(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit
) {
    ThirdPartyConnectStravaRoute(controller = controller, onToggleNavBar = onToggleNavBar)
}

/**
 * Same forwarding as the previous wrapper, for the other third-party app route.
 */
@Composable
private fun ThirdPartyConnectGarminRouteContent(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit
) {
    ThirdPartyConnectGarminRoute(controller = controller, onToggleNavBar = onToggleNavBar)
}
