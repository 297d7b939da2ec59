/*
 * Builds the main screen: a scaffold whose animated top and bottom bars frame an offline banner
 * and a navigation host of four tab destinations. Two saved Boolean states hold bar visibility; a
 * destination listener sets them through onNavBarBehavior, each route builder receives them, and
 * AnimatedVisibility reads them. Tab clicks and the start-up screen request both go through
 * onMainDestinationNavigation, so every tab switch handles the back stack the same way. Network
 * status from MainViewModel drives the offline banner and disables the Discover tab while
 * disconnected.
 */
package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.RowScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.ui.main.MainNavigation.DiscoverRoute
import com.jaldetia.valmevo.ui.main.MainNavigation.HomeRoute
import com.jaldetia.valmevo.ui.main.MainNavigation.ProfileRoute
import com.jaldetia.valmevo.ui.main.MainNavigation.RoutinesRoute
import com.jaldetia.valmevo.ui.main.components.ValmevoOfflineModeBanner
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

/**
 * Hosts the whole tab UI; the three callbacks are passed through unchanged to the route builders,
 * while startScreen is read only by the start-up effect at the end.
 */
@Composable
fun MainActivityContent(
    onOpenRoutine: (OpenRoutineData) -> Unit,
    onRestoreRoutinesListState: () -> RoutineFilter?,
    onStoreRoutinesListState: (RoutineFilter?) -> Unit,
    startScreen: String? = null,
    startDiscoverRoute: String? = null,
    model: MainViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so the flow is only observed while the screen is at least
    // started; the value feeds both the banner and the nav bar.
    val networkConnectionConnection by model.networkConnectionStatus.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    // Saveable so the bars keep their shown or hidden state across configuration changes; both
    // start visible.
    val bottomNavBarVisible = rememberSaveable { mutableStateOf(true) }
    val topBarVisible = rememberSaveable { mutableStateOf(true) }

    // Keyed on the remembered controller, so the listener is added once rather than on each
    // recomposition; the navigation library also calls it at once for the current destination.
    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.route == ProfileRoute.Profile.route) {
                // Profile gets HideNavBars with the bottom bar explicitly kept; any other
                // destination resets to ShowNavBars(), so bar state chosen for one screen does not
                // carry over to the next.
                onNavBarBehavior(topBarVisible, bottomNavBarVisible, NavBarBehavior.HideNavBars(showBottomNavBar = true))
            } else {
                onNavBarBehavior(topBarVisible, bottomNavBarVisible, NavBarBehavior.ShowNavBars())
            }
        }
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            AnimatedVisibility(
                visible = topBarVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically()
            ) {
                // The same expand-from-top and shrink animations are used for both bars, driven
                // only by the two state values.
                ValmevoTopBar()
            }

        },
        bottomBar = {
            AnimatedVisibility(
                visible = bottomNavBarVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically()
            ) {
                // offlineMode is true only for Disconnected; every other status keeps the Discover
                // item enabled.
                ValmevoNavigationBar(
                    controller = navController,
                    offlineMode = networkConnectionConnection == NetworkConnectionStatus.Disconnected,
                    onNavigation = { onMainDestinationNavigation(navController, it) }
                )
            }

        },
        containerColor = Color.White,
        contentColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement =  Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Placed above the NavHost in the column, so when shown it pushes the tab content down
            // instead of covering it.
            ValmevoOfflineModeBanner(networkConnectionConnection == NetworkConnectionStatus.Disconnected)
            // Every destination change cross-fades over 500 ms; Home is the start destination that
            // tab navigation pops back to.
            NavHost(
                navController = navController,
                startDestination = HomeRoute.Home.route,
                modifier = Modifier
                    .fillMaxSize(),
                enterTransition = { fadeIn(animationSpec = tween(500)) },
                exitTransition = { fadeOut(animationSpec = tween(500)) }
            ) {
                // Home and Discover also get the controller, so their screens can navigate within
                // the host themselves.
                homeRoute(
                    onOpenRoutine,
                    topBarVisible,
                    bottomNavBarVisible,
                    onStoreRoutinesListState,
                    navController
                )
                // Only the Routines destination receives the restore callback; three builders
                // share the store callback, so a filter saved from one can be read back here.
                routinesRoute(
                    onOpenRoutine,
                    topBarVisible,
                    bottomNavBarVisible,
                    onRestoreRoutinesListState,
                    onStoreRoutinesListState
                )
                // startDiscoverRoute is handed to the Discover builder as well as read by the
                // start-up effect below.
                discoverRoute(
                    topBarVisible,
                    bottomNavBarVisible,
                    onStoreRoutinesListState,
                    navController,
                    onOpenRoutine,
                    startDiscoverRoute
                )
                // Profile gets only the visibility states, which the destination listener above
                // already sets for it.
                profileRoute(
                    topBarVisible,
                    bottomNavBarVisible
                )
            }
            // The tab a push or the entry screen names (showScreenOnStart) opens as its bar item does;
            // a push's Discover screen (startDiscoverRoute) opens on the Discover tab.
            LaunchedEffect(startScreen) {
                // Example: a startScreen naming PROFILE navigates to the Profile route; a null or
                // unmatched startScreen with a non-null startDiscoverRoute opens Discover; with
                // both null the chain yields null and nothing happens.
                when (startScreen?.let { MainActivityScreenNavigationKeys.getByName(it) }) {
                    MainActivityScreenNavigationKeys.ROUTINES -> RoutinesRoute.RoutinesList.route
                    MainActivityScreenNavigationKeys.DISCOVERY -> DiscoverRoute.Discover.route
                    MainActivityScreenNavigationKeys.PROFILE -> ProfileRoute.Profile.route
                    else -> startDiscoverRoute?.let { DiscoverRoute.Discover.route }
                }?.let { onMainDestinationNavigation(navController, it) }
            }
        }
    }
}

/**
 * Copies both flags from the behaviour into the shared states; the writes trigger recomposition of
 * the AnimatedVisibility blocks.
 */
internal fun onNavBarBehavior(
    topBarVisible: MutableState<Boolean>,
    bottomNavBarVisible: MutableState<Boolean>,
    operation: NavBarBehavior,
) {
    topBarVisible.value = operation.showTopNavBar
    bottomNavBarVisible.value = operation.showBottomNavBar
}

/**
 * Standard bottom-bar navigation: everything above the start destination is popped with its state
 * saved, so each tab keeps its own back stack.
 */
internal fun onMainDestinationNavigation(navController: NavHostController, route: String) =
    navController.navigate(route) {
        // Example: Home, Routines, then a screen inside Routines; tapping Discover pops back to
        // Home saving the Routines stack, and tapping Routines later restores that inner screen.
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        // Prevents a second copy when the tapped tab is already on top.
        launchSingleTop = true
        restoreState = true
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ValmevoTopBar(modifier: Modifier = Modifier) {
    // White to match the scaffold; the visual separation comes from the 2 dp shadow below.
    val topBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.White
    )
    // All three slots are empty, so the bar renders as a plain white strip with a shadow.
    CenterAlignedTopAppBar(
        title = {

        },
        modifier = modifier.shadow(2.dp),
        navigationIcon = {

        },
        actions = {

        },
        colors = topBarColors
    )
}

@Composable
private fun ValmevoNavigationBar(
    controller: NavHostController,
    offlineMode: Boolean,
    onNavigation: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Observed as state so the selected item updates on every navigation.
    val currentNavigation by controller.currentBackStackEntryAsState()
    // Falls back to an empty string when there is no back stack entry, so the startsWith checks
    // need no null handling.
    val currentDestination = currentNavigation?.destination?.route ?: ""
    NavigationBar(
        modifier = modifier,
        containerColor = Color.White
    ) {
        // Prefix matching keeps a tab selected for any destination whose route text begins with
        // that tab's route.
        ValmevoNavigationBarItem(
            selected = currentDestination.startsWith(HomeRoute.Home.route),
            title = R.string.Navigation__home,
            icon = R.drawable.ic_nav_home,
            onClick = { onNavigation(HomeRoute.Home.route) }
        )
        ValmevoNavigationBarItem(
            selected = currentDestination.startsWith(RoutinesRoute.RoutinesList.route),
            title = R.string.Navigation__routines,
            icon = R.drawable.ic_nav_routines,
            onClick = { onNavigation(RoutinesRoute.RoutinesList.route) }
        )
        // Disabled while offline; with the alpha below the item becomes invisible but keeps its
        // slot, so the other items do not shift.
        ValmevoNavigationBarItem(
            selected = currentDestination.startsWith(DiscoverRoute.Discover.route),
            title = R.string.Navigation__discover,
            icon = R.drawable.ic_nav_discover,
            onClick = { onNavigation(DiscoverRoute.Discover.route) },
            enabled = !offlineMode
        )
        ValmevoNavigationBarItem(
            selected = currentDestination.startsWith(ProfileRoute.Profile.route),
            title = R.string.Navigation__profile,
            icon = R.drawable.ic_nav_profile,
            onClick = { onNavigation(ProfileRoute.Profile.route) }
        )
    }
}

@Composable
private fun RowScope.ValmevoNavigationBarItem(
    selected: Boolean,
    title: Int,
    icon: Int,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // A transparent indicator means selection is shown only by the black versus grey icon and
    // label colours.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = valmevoNeutralBlack,
        selectedTextColor = valmevoNeutralBlack,
        indicatorColor = Color.Transparent,
        unselectedIconColor = valmevoGrey08,
        unselectedTextColor = valmevoGrey08
    )
    // Disabled items are hidden entirely
    val iconAlpha = Modifier.alpha(if (enabled) 1f else 0f)

    // Icon has no content description because the always-shown label carries the text; the label
    // uses 10 sp with the bodySmall font family.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null
            )
        },
        modifier = iconAlpha,
        enabled = enabled,
        label = {
            Text(
                text = stringResource(title),
                style = LocalTextStyle.current.copy(
                    fontSize = 10.sp,
                    fontFamily = valmevoTypography.bodySmall.fontFamily
                )
            )
        },
        alwaysShowLabel = true,
        colors = colors
    )
}
