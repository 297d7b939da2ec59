/*
 * Hosts the home tab as a fragment whose whole view is a Compose navigation graph with four
 * screens: the home screen, device management and two third-party connection screens. Taps on the
 * home screen either leave this graph through the fragment's own navController and generated
 * directions, hand routine opening to the host activity, or move inside the graph with a
 * controller remembered in the composition. The host activity must implement BottomNavBarBehaviour
 * and OpenRoutinesNavigation, and both are captured in onAttach before any view exists. Each move
 * to an inner screen hides the bottom bar, and each way back out shows it again.
 */
package com.jaldetia.valmevo.ui.main.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.navigateSafe
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.ui.main.BottomNavBarBehaviour
import com.jaldetia.valmevo.ui.main.OpenRoutinesNavigation
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsScreen
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.OnboardingStep
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The view model is supplied by Hilt through viewModels(), and Google Fit auth results from the
 * base class are forwarded to it.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeViewModel>(R.layout.fragment_home) {

    override val viewModel: HomeViewModel by viewModels()

    /**
     * Both fields point at the same host context, one per interface, and are set in onAttach
     * before onCreateView can read them.
     */
    private lateinit var bottomNavBarBehaviour: BottomNavBarBehaviour
    private lateinit var openRoutinesNavigation: OpenRoutinesNavigation

    /**
     * Attach comes before view creation, so the casts are done before any click lambda can read
     * these fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement either interface makes the cast throw ClassCastException
        // at attach time.
        bottomNavBarBehaviour = context as BottomNavBarBehaviour
        openRoutinesNavigation = context as OpenRoutinesNavigation
        // The bar is shown on every attach, because an inner screen may have left it hidden.
        bottomNavBarBehaviour.showBottomNavBar()
    }

    /**
     * Returns a ComposeView, not an inflated layout, so the whole screen tree below is built in
     * Compose.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupGoogleClient()
        val appContext = requireContext()
        return ComposeView(appContext).apply {
        setContent {
            // The inner controller is remembered for the composition's lifetime and only moves
            // between the four composables in this NavHost; fragment-level moves use navController
            // through navigateSafe.
            val navComposeController = rememberNavController()
            NavHost(
                navController = navComposeController,
                startDestination = HomeNavigationRoutes.Home.route
            ) {

                // Most callbacks here tag the analytics source before leaving, so the next screen
                // records where it was entered from.
                composable(HomeNavigationRoutes.Home.route) {
                    HomeScreen(
                        controlledDeviceClicked = { deviceType ->
                            viewModel.setAnalyticsSourceData(SourceViewData.HOME)
                            navigateSafe(
                                navController,
                                HomeFragmentDirections.actionHomeToRoutinesList(
                                    routinesListFilterData = RoutineFilterFactory.newFilter(
                                        filterData = FilterDataForRoutinesList(forDeviceTypes = listOf(deviceType))
                                    ),
                                    launchMode = LaunchMode.FROM_HOME_QUICK_SECTION
                                )
                            )
                        },
                        addAppClicked = {
                            bottomNavBarBehaviour.hideBottomNavBar(true)
                            navComposeController.navigate(
                                HomeNavigationRoutes.ManageDevices.withPartialModeStep(
                                    partialModeStep = OnboardingStep.Devices
                                )
                            )
                        },
                        showMoreRoutinesClicked = {
                            viewModel.setAnalyticsSourceData(SourceViewData.ROUTINES)
                            navigateSafe(
                                navController,
                                HomeFragmentDirections.actionHomeToRoutinesList(
                                    RoutineFilterFactory.newFilterForFavoriteRoutines(),
                                    launchMode = LaunchMode.FROM_ROUTINES_MOST_USED_TAB_SELECTED_FIRST
                                )
                            )
                        },
                        homeRoutineClicked = { routineId, variantId, deviceModel ->
                            when (BleDeviceType.fromModelNumber(deviceModel)) {
                                // The model number is mapped to a device type; this group, which
                                // includes UNDEFINED, opens routines as LEGACY.
                                BleDeviceType.HYPERVOLT_2,
                                BleDeviceType.HYPERVOLT_2_PRO,
                                BleDeviceType.HYPERVOLT,
                                BleDeviceType.HYPERVOLT_PLUS,
                                BleDeviceType.VYPER_GO,
                                BleDeviceType.VYPER_3,
                                BleDeviceType.UNDEFINED -> openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.LEGACY,
                                    routineId = routineId,
                                    varianId = variantId,
                                    deviceModel = deviceModel
                                )
                                // This group opens routines as REMOTE with the same ids; any type
                                // in neither list falls to the else branch and the click does
                                // nothing.
                                BleDeviceType.NORMATEC_2_PRO,
                                BleDeviceType.NORMATEC_2,
                                BleDeviceType.NORMATEC_3_CHINA_JAPAN,
                                BleDeviceType.NORMATEC_3,
                                BleDeviceType.NORMATEC_GO,
                                BleDeviceType.NORMATEC_LOWER_LEG,
                                BleDeviceType.VENOM_GO,
                                BleDeviceType.VENOM_2,
                                BleDeviceType.VALMEVO_X_KNEE,
                                BleDeviceType.VALMEVO_X_SHOULDER,
                                BleDeviceType.NORMATEC_ELITE -> openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.REMOTE,
                                    routineId = routineId,
                                    varianId = variantId,
                                    deviceModel = deviceModel
                                )

                                else -> {}
                            }
                        },
                        accessoryRoutineClicked =  { routine, durationSeconds, deviceType ->
                            // accessory routines open with fixed local routine ids
                            when(routine) {
                                "REMOTE_NORMATEC_GO_ROUTINE" -> openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.REMOTE,
                                    routineId = -9997,
                                    varianId = durationSeconds,
                                    deviceModel = deviceType.modelNumber
                                )
                                "REMOTE_VENOM_GO_ROUTINE" -> openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.REMOTE,
                                    routineId = -9996,
                                    varianId = durationSeconds,
                                    deviceModel = deviceType.modelNumber
                                )
                                "REMOTE_VENOM_2_ROUTINE" -> openRoutinesNavigation.onOpenRoutine(
                                    type = OpenRoutinesNavigation.RoutineType.REMOTE,
                                    routineId = -9995,
                                    varianId = durationSeconds,
                                    deviceModel = deviceType.modelNumber
                                )
                            }
                        },

                        connectThirdPartyAppClicked = { app ->
                            when(app) {
                                is ThirdPartyConnectableApp.Strava -> {
                                    // Both branches hide the bar before navigating, so the inner
                                    // screen draws without it until navigateBack shows it again.
                                    bottomNavBarBehaviour.hideBottomNavBar(true)
                                    // Strava and Garmin each have their own route, so the sealed
                                    // type picks the service screen.
                                    navComposeController.navigate(HomeNavigationRoutes.ThirdPartyConnectStrava.route)
                                }
                                is ThirdPartyConnectableApp.Garmin -> {
                                    bottomNavBarBehaviour.hideBottomNavBar(true)
                                    navComposeController.navigate(HomeNavigationRoutes.ThirdPartyConnectGarmin.route)
                                }
                            }
                        },
                        openDiscoverClicked = {
                            navigateSafe(navController, HomeFragmentDirections.actionHomeToDiscover())
                        }
                    )
                }
                // If the partialModeStep query argument is missing, it defaults to the string
                // "Devices", the same step that addAppClicked passes.
                composable(
                    route = HomeNavigationRoutes.ManageDevices.route,
                    arguments = listOf(navArgument(HomeNavigationRoutes.ManageDevices.ARG_PARTIAL_MODE_STEP) { defaultValue = "Devices" })
                ) {
                    // Only closing does anything: it pops back to home, then shows the bar hidden
                    // by addAppClicked; the next and open-routine callbacks are empty.
                    AccountSettingsScreen(
                        onClose = {
                            navComposeController.popBackStack()
                            bottomNavBarBehaviour.showBottomNavBar(true)
                        },
                        didTapNext = { },
                        openRoutine = {}
                    )
                }
                // The Strava and Garmin entries differ only in the ThirdPartyService value passed.
                composable(HomeNavigationRoutes.ThirdPartyConnectStrava.route) {
                    // Going back pops to home and then shows the bar hidden by
                    // connectThirdPartyAppClicked.
                    ThirdPartyServiceAuthScreen(
                        service = ThirdPartyService.STRAVA,
                        navigateBack = {
                            navComposeController.popBackStack()
                            bottomNavBarBehaviour.showBottomNavBar(true)
                        }
                    )
                }
                // Garmin entry; going back pops to home and then shows the bar again.
                composable(HomeNavigationRoutes.ThirdPartyConnectGarmin.route) {
                    ThirdPartyServiceAuthScreen(
                        service = ThirdPartyService.GARMIN,
                        navigateBack = {
                            navComposeController.popBackStack()
                            bottomNavBarBehaviour.showBottomNavBar(true)
                        }
                    )
                }
            }
        }
        }
    }

    /**
     * Runs each time the fragment view is created again, including on return from the fragment
     * back stack, so a source left as ROUTINES by the more-routines shortcut is set back to HOME.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setAnalyticsSourceData(SourceViewData.HOME)
    }

    /**
     * Base-class callback for a Google Fit auth code; the code goes to the view model unchanged.
     */
    override fun processGoogleFitAuth(authCode: String) {
        viewModel.processGoogleFitAuth(authCode)
    }

    /**
     * The error text is forwarded unchanged, just as the auth code is.
     */
    override fun processGoogleFitAuthError(info: String) {
        viewModel.processGoogleFitAuthError(info)
    }

    /**
     * Each object holds the route string its composable is registered under; the sealed type keeps
     * the set of inner destinations closed.
     */
    sealed class HomeNavigationRoutes(route: String) {
        data object Home : HomeNavigationRoutes("home")
        data object ManageDevices : HomeNavigationRoutes("manage_devices") {
            /**
             * Shared by the navArgument declaration and the query builder below, so the two can't
             * name the argument differently.
             */
            const val ARG_PARTIAL_MODE_STEP = "partialModeStep"

            /**
             * The toString() of the step is placed after the key, so the Devices step gives
             * "manage_devices?partialModeStep=Devices" if that step prints its own name.
             */
            fun withPartialModeStep(partialModeStep: OnboardingStep) = "manage_devices?${ARG_PARTIAL_MODE_STEP}=${partialModeStep}"
        }
        data object ThirdPartyConnectStrava : HomeNavigationRoutes("third_party_connect_strava")
        data object ThirdPartyConnectGarmin  : HomeNavigationRoutes("third_party_connect_garmin")

        /**
         * The constructor argument is kept as a public property, so callers read route from any
         * object.
         */
        val route = route
    }
}
