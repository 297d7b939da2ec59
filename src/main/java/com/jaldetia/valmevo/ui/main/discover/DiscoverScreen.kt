/*
 * Shows the Discover tab as its own nested navigation graph with four destinations: the main feed,
 * education, a web page and a featured video. Each destination that can open another gets the same
 * nested controller, so they push and pop on one back stack. DiscoverScreenScaffold reads state,
 * the refresh flag and a one-shot go-home event from the view model and hands them to the
 * stateless DiscoverScreenContent, which draws the items inside a surface with swipe-to-refresh.
 * An optional startRoute is pushed once over the main feed.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.data.model.Feature
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.components.ValmevoSurface
import com.jaldetia.valmevo.ui.main.components.ValmevoSwipeRefresh
import com.jaldetia.valmevo.ui.main.components.ValmevoWebView
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import kotlinx.collections.immutable.persistentListOf

/**
 * The callbacks are passed on to the destinations that need them, so actions that leave the tab
 * are handled by the caller and not here.
 */
@Composable
fun DiscoverScreen(
    onToggleNavBar: (NavBarBehavior) -> Unit,
    onViewRoutinesClick: (RoutineFilter?, LaunchMode) -> Unit,
    onOpenRoutine: (OpenRoutineData) -> Unit,
    onNavigateToHome: () -> Unit,
    startRoute: String? = null,
) {
    // A separate controller gives the tab its own back stack, apart from the outer navigation, for
    // as long as this composable stays in composition.
    val nestedNavController = rememberNavController()

    NavHost(
        navController = nestedNavController,
        startDestination = MainNavigation.DiscoverRoute.Discover.route,
        modifier = Modifier.fillMaxSize(),
    ) {
        composable(
            route = MainNavigation.DiscoverRoute.Discover.route,
            arguments = MainNavigation.DiscoverRoute.Discover.arguments
        ) {
            // The DiscoverMainDestination call returns something that is then invoked with the
            // destination's scope (this) and its back stack entry (it), which is how the entry's
            // arguments reach it.
            DiscoverMainDestination(
                navController = nestedNavController,
                onToggleNavBar = onToggleNavBar,
                onOpenRoutine = onOpenRoutine,
                onViewRoutinesClick = onViewRoutinesClick,
                onNavigateToHome = onNavigateToHome
            )(this, it)
        }

        // Education slides in moving left over 700 ms and, when popped, slides out moving right.
        // Exit and pop-enter transitions aren't set, so they use the NavHost defaults.
        composable(
            route = MainNavigation.DiscoverRoute.Education.route,
            arguments = MainNavigation.DiscoverRoute.Education.arguments,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            },
            popExitTransition =  {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )

            },
        ) {
            DiscoverEducationDestination(
                onToggleNavBar = onToggleNavBar,
                navController = nestedNavController,
                onViewRoutinesClick = onViewRoutinesClick
            )(this, it)
        }

        // The web page has no custom transitions, and getUrl reads its address from this back
        // stack entry's arguments.
        composable(
            route = MainNavigation.DiscoverRoute.WebView.route,
            arguments = MainNavigation.DiscoverRoute.WebView.arguments
        ) {
            ValmevoWebView(MainNavigation.DiscoverRoute.WebView.getUrl(it))
        }

        // The featured video uses the same 700 ms left-in, right-out slide as education.
        composable(
            route = MainNavigation.DiscoverRoute.FeaturedVideo.route,
            arguments = MainNavigation.DiscoverRoute.FeaturedVideo.arguments,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            },
            popExitTransition =  {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )

            },
        ) {
            DiscoverFeaturedVideoDestination(
                onToggleNavBar = onToggleNavBar,
                navController = nestedNavController
            )(this, it)
        }
    }

    // The screen a push names (startRoute) opens once over the tab's first screen, as a tap there
    // opens it; saved with the tab, so coming back to Discover doesn't open it again.
    var startRouteOpened by rememberSaveable { mutableStateOf(false) }
    // The effect restarts whenever startRoute changes, but the saved flag lets only the first
    // non-null value navigate. A later, different route is ignored.
    LaunchedEffect(startRoute) {
        if (startRoute != null && !startRouteOpened) {
            startRouteOpened = true
            // Bars are hidden before the push, and DiscoverScreenScaffold shows them again when
            // the main feed next enters composition, for example after popping back.
            onToggleNavBar(NavBarBehavior.HideNavBars())
            nestedNavController.navigate(startRoute)
        }
    }
}

@Composable
internal fun DiscoverScreenScaffold(
    modifier: Modifier = Modifier,
    model: DiscoverViewModel = hiltViewModel(),
    onEducationViewAllClick: () -> Unit,
    onEducationItemClick: (Int) -> Unit,
    onFeaturedItemClick: (FeatureItem) -> Unit,
    onViewRoutinesClick: () -> Unit,
    onOpenWebView: (String) -> Unit,
    onNavigateToHome: () -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit
) {
    // Keyed on Unit, this runs each time the scaffold enters composition, not on every
    // recomposition. Returning from a pushed destination therefore restores the bars hidden there.
    LaunchedEffect(Unit) {
        onToggleNavBar(NavBarBehavior.ShowNavBars())
    }

    // navigateToHome is a one-shot event; each emission calls onNavigateToHome once rather than on
    // every recomposition.
    ObserveLiveEvent(event = model.navigateToHome) {
        onNavigateToHome.invoke()
    }

    // state is collected even while the lifecycle is stopped, while isRefreshing stops being
    // collected below STARTED and resumes when the screen returns.
    val state = model.state.collectAsState()
    val isRefreshing = model.isRefreshing.collectAsStateWithLifecycle()

    // The content receives plain values and lambdas that wrap view model calls, so it never
    // touches DiscoverViewModel and can be previewed without one.
    DiscoverScreenContent(
        state = state.value,
        isRefreshing = isRefreshing.value,
        onRefresh = { model.onRefresh() },
        onEducationViewAllClick = onEducationViewAllClick,
        onEducationItemClick = onEducationItemClick,
        onFavoriteClick = { id, isLocked ->
            model.toggleFavoriteRoutine(id, isLocked)
        },
        onFeaturedItemClick = onFeaturedItemClick,
        onViewRoutinesClick = onViewRoutinesClick,
        onOpenWebView = onOpenWebView,
        onBrowseItem = { model.onBrowseItem(it) },
        modifier = modifier
    )
}

@Composable
private fun DiscoverScreenContent(
    state: DiscoverViewState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onEducationViewAllClick: () -> Unit,
    onEducationItemClick: (Int) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
    onFeaturedItemClick: (FeatureItem) -> Unit,
    onViewRoutinesClick: () -> Unit,
    onOpenWebView: (String) -> Unit,
    onBrowseItem: (MyDeviceItem) -> Unit,
    modifier: Modifier = Modifier
) {

    // The context is read once here and passed down to DiscoverScreenItems as a parameter.
    val context = LocalContext.current

    ValmevoSurface(
        modifier = modifier.fillMaxSize()
    ) {
        // Pulling down calls onRefresh, and the spinner follows isRefreshing from the view model
        // rather than any state kept here.
        ValmevoSwipeRefresh(
            modifier = modifier.fillMaxSize(),
            isRefreshing = isRefreshing,
            onRefresh = onRefresh
        ) {
            // Every click callback is forwarded to the items as received, so the items only raise
            // events and the scaffold or its caller acts on them.
            DiscoverScreenItems(
                context = context,
                state = state,
                onFeaturedItemClick = onFeaturedItemClick,
                onFavoriteClick = onFavoriteClick,
                onEducationViewAllClick = onEducationViewAllClick,
                onEducationItemClick = onEducationItemClick,
                onViewRoutinesClick = onViewRoutinesClick,
                onOpenWebView = onOpenWebView,
                onBrowseItem = onBrowseItem
            )
        }
    }
}

/**
 * The preview renders one featured item with empty advisor and device lists, no refresh and no-op
 * callbacks, so no view model or injection is needed.
 */
@Composable
@Preview
private fun DiscoverScreenContentPreview() {
    // The Feature carries no routine, video or device, so the preview shows only the featured
    // item's title, subtitle, label and image fields.
    val featuredContentData = FeatureItem(
        feature = Feature(
            id = 0,
            title = "Performance Advisors",
            subtitle = "Advice from the professionals",
            description = null,
            label = "Label",
            order = 1,
            isVisible = true,
            type = FeatureType.HHA,
            imageUrl = "https://www.example.com/image.jpg",
            videoUrl = null,
            routineId = null
        ),
        hasNormatecRoutine = false,
        hasValmevoXRoutine = false,
        deviceId = null,
        deviceGroupId = null,
        deviceModelNumber = null,
        isFavoriteRoutine = false
    )

    DiscoverScreenContent(
        state = DiscoverViewState(
            features = persistentListOf(featuredContentData),
            advisors = persistentListOf(),
            devices = persistentListOf()
        ),
        isRefreshing = false,
        onRefresh = {},
        onEducationViewAllClick = {},
        onEducationItemClick = {},
        onFavoriteClick = { _, _ -> },
        onFeaturedItemClick = {},
        onViewRoutinesClick = {},
        onOpenWebView = {},
        onBrowseItem = {}
    )
}
