/*
 * Hosts the Discover tab as a Compose screen with its own nested navigation graph, inside a
 * fragment that also drives the host activity's bottom bar and routine opening. onAttach takes the
 * host's navigation interfaces, onCreateView builds the nested graph, and every screen callback
 * funnels into handleNavigation. That method either hands off to the host to open a routine, uses
 * the fragment's getNavController() for featured-video and routines-list destinations, or moves
 * within the nested Compose graph.
 */
package com.jaldetia.valmevo.ui.main.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.navigateSafe
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.main.BottomNavBarBehaviour
import com.jaldetia.valmevo.ui.main.OpenRoutinesNavigation
import com.jaldetia.valmevo.ui.main.components.AccountAndProfileSupportSections
import com.jaldetia.valmevo.ui.main.components.HomeScreenSections
import com.jaldetia.valmevo.ui.main.education.EducationScreen
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedVideoFragment
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverFragment :
    ValmevoHiltBaseFragment<DiscoverViewModel>(R.layout.fragment_discover) {

    @Inject
    lateinit var analytics: UserAnalytics

    /**
     * Decides whether the auto-open id is read from arguments; once set to true, later view
     * creations skip reading it.
     */
    private var autoOpenFeatureOpened = false
    private var autoOpenFeatureId: Int = -1

    override val viewModel: DiscoverViewModel by viewModels()
    private lateinit var bottomNavBarBehaviour: BottomNavBarBehaviour
    private lateinit var openRoutinesNavigation: OpenRoutinesNavigation

    /**
     * Both interfaces come from the same host context, so the host must implement each one or the
     * casts below throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        openRoutinesNavigation = context as OpenRoutinesNavigation
        // Showing the bar on attach undoes a hide from an earlier branch that left this tab.
        bottomNavBarBehaviour = (context as BottomNavBarBehaviour).apply {
            showBottomNavBar()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a first creation with no saved state the id comes from arguments, e.g.
        // autoOpenFeatureId = 5 gives 5, and a missing key or null arguments give -1. Recreation
        // from saved state, or a later call on the same instance, only sets the flag.
        if (savedInstanceState == null && !autoOpenFeatureOpened) {
            autoOpenFeatureId = arguments?.getInt(PAYLOAD_AUTO_OPEN_FEATURE_ID, -1) ?: -1
        } else {
            autoOpenFeatureOpened = true
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Created inside setContent, so each new ComposeView starts a fresh nested graph
                // at the Discover tab route.
                val navControllerCompose = rememberNavController()

                NavHost(
                    navControllerCompose,
                    HomeScreenSections.DISCOVER_TAB.route
                ) {
                    // Only this screen passes a FeatureItem; EducationScreen calls
                    // handleNavigation without one.
                    composable(HomeScreenSections.DISCOVER_TAB.route) {
                        DiscoverScreen(
                            onNavigate = { route, id, item ->
                                handleNavigation(route, id, navControllerCompose, item)
                            },
                            onShowBottomNav = { bottomNavBarBehaviour.showBottomNavBar() },
                        )
                    }
                    // Only enter and pop-exit transitions are set: a 700 ms slide in from the left
                    // and out to the right; other transitions use the NavHost defaults.
                    composable(
                        HomeScreenSections.DISCOVER_EDUCATION.route,
                        enterTransition = {
                            slideIntoContainer(
                                AnimatedContentTransitionScope.SlideDirection.Left,
                                animationSpec = tween(700)
                            )
                        },
                        popExitTransition = {
                            slideOutOfContainer(
                                AnimatedContentTransitionScope.SlideDirection.Right,
                                animationSpec = tween(700)
                            )
                        }
                    ) {
                        // onPop shows the bar before popping back to the tab, keeping the tab
                        // entry because inclusive is false.
                        EducationScreen(
                            onPop = {
                                bottomNavBarBehaviour.showBottomNavBar()
                                navControllerCompose.popBackStack(
                                    HomeScreenSections.DISCOVER_TAB.route,
                                    false
                                )
                            },
                            onClick = { route, id ->
                                handleNavigation(route, id, navControllerCompose)
                            },
                            onHideBottomNav = { bottomNavBarBehaviour.hideBottomNavBar() },
                        )
                    }
                    composable(
                        AccountAndProfileSupportSections.WEB_VIEW_SCREEN.routeWithArgs
                    ) { navBackStackEntry ->
                        val webViewArgs = navBackStackEntry.arguments
                        // The entry's arguments Bundle is passed through unchanged and may be
                        // null.
                        WebViewScreen(
                            webViewArgs = webViewArgs,
                            param = "",
                        )
                    }
                }
            }
        }
    }

    /**
     * item defaults to null, so when the education screen sends the featured-video route the
     * item?.let body is skipped and nothing happens.
     */
    private fun handleNavigation(
        route: String,
        id: Int?,
        navControllerCompose: NavController,
        item: FeatureItem? = null
    ) {
        when (route) {
            HomeScreenSections.DISCOVER_FEATURED_VIDEO.route -> {
                item?.let {
                    when (it.feature.type) {
                        FeatureType.WORKOUT -> {
                            // Only workouts with neither a Normatec nor a ValmevoX routine open
                            // here. Other workouts do nothing on this route.
                            if (!it.hasNormatecRoutine && !it.hasValmevoXRoutine) {
                                // Missing routine, device or model values are sent as 0.
                                openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.LEGACY,
                                    routineId = it.feature.routineId ?: 0,
                                    deviceId = it.deviceId ?: 0,
                                    deviceModelNumber = it.deviceModelNumber ?: 0
                                )
                            }
                        }
                        else -> {
                            // The bar is hidden before leaving for the featured video, which opens
                            // as PRO with the feature's own id.
                            bottomNavBarBehaviour.hideBottomNavBar()
                            getNavController().navigateSafe(
                                DiscoverFragmentDirections
                                    .actionDiscoverToFeaturedVideo(
                                        featureId = it.feature.id,
                                        type = FeaturedVideoFragment.FeatureVideoType.PRO
                                    )
                            )
                        }
                    }
                }
            }

            // Education detail uses the passed id with the HEALTH type; a null id does nothing.
            HomeScreenSections.DISCOVER_EDUCATION_DETAILS.route -> {
                id?.let {
                    bottomNavBarBehaviour.hideBottomNavBar()
                    getNavController()
                        .navigateSafe(
                            DiscoverFragmentDirections
                                .actionDiscoverToFeaturedVideo(
                                    featureId = it,
                                    type = FeaturedVideoFragment.FeatureVideoType.HEALTH
                                )
                        )
                }
            }

            HomeScreenSections.ROUTINES_TAB.route -> {
                // Popping to the tab first means the nested graph no longer shows the education
                // screen when the routines list opens. The bottom bar is not hidden on this
                // branch.
                if (navControllerCompose.currentDestination?.route == HomeScreenSections.DISCOVER_EDUCATION.route) {
                    navControllerCompose.popBackStack(HomeScreenSections.DISCOVER_TAB.route, false)
                }
                // The routines list always gets a new filter built from default filter data,
                // launched as FROM_ROUTINES.
                getNavController()
                    .navigateSafe(
                        DiscoverFragmentDirections
                            .actionDiscoverToRoutinesList(
                                RoutineFilterFactory.newFilter(FilterDataForRoutinesList()),
                                LaunchMode.FROM_ROUTINES
                            )
                    )
            }

            else -> {
                // Any other route is a destination inside the nested Compose graph, so the bar is
                // hidden and the screen stays in this fragment.
                bottomNavBarBehaviour.hideBottomNavBar()
                navControllerCompose.navigate(route) {
                    // Avoids stacking a second copy when the same route is already on top, and
                    // restores that destination's saved state if it has any.
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreateView for the feature to open automatically.
         */
        const val PAYLOAD_AUTO_OPEN_FEATURE_ID = "autoOpenFeatureId"
    }
}
