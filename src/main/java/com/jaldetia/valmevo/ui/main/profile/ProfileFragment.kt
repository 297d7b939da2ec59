/*
 * Hosts the profile area as a Compose navigation graph inside a fragment. The graph starts at the
 * profile screen and routes to the paired devices, notification, about, help, privacy, account,
 * web page and Strava/Garmin connection screens. The host activity is cast to
 * BottomNavBarBehaviour in onAttach and is told to hide the bottom bar on forward moves and show
 * it on most returns. Signing out from the profile or edit profile screen starts EntryActivityNew
 * and finishes the current activity, so back cannot return here. Google Fit auth results arrive
 * through two base-class overrides and go straight to ProfileViewModel.
 */
package com.jaldetia.valmevo.ui.main.profile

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
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.network.Auth
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.main.BottomNavBarBehaviour
import com.jaldetia.valmevo.ui.main.components.AccountAndProfileSupportSections
import com.jaldetia.valmevo.ui.main.components.ValmevoWebView
import com.jaldetia.valmevo.ui.main.components.ProfileSections
import com.jaldetia.valmevo.ui.main.components.ProfileSupportSections
import com.jaldetia.valmevo.ui.main.profile.edit_profile.ChangePasswordScreen
import com.jaldetia.valmevo.ui.main.profile.edit_profile.EditProfileScreen
import com.jaldetia.valmevo.ui.main.profile.notification_settings.NotificationSettingsScreen
import com.jaldetia.valmevo.ui.main.profile.paired_devices.PairedDevicesScreen
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : BaseGoogleSignInFragment<ProfileViewModel>(R.layout.fragment_profile) {
    /**
     * The view model is scoped to this fragment and created lazily on first access, so both Google
     * Fit callbacks reach the same instance.
     */
    override val viewModel: ProfileViewModel by viewModels()
    /**
     * Hilt fills this field during super.onAttach, so it cannot be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var analytics: UserAnalytics
    /**
     * The fragment lifecycle always runs onAttach before onCreateView, so the click lambdas below
     * can use this without a null check.
     */
    private lateinit var callback: BottomNavBarBehaviour

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // BottomNavBarBehaviour, so any activity hosting this fragment must implement it.
        callback = context as BottomNavBarBehaviour
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, before the Compose content is built.
        setupGoogleClient()
        return ComposeView(requireContext()).apply {

            setContent {
                // remember keeps the same controller, and so the same back stack, across
                // recompositions of this content.
                val navController = rememberNavController()
                // The profile route is the start destination, so it sits at the bottom of this
                // graph's back stack, which the popBackStack calls below rely on.
                NavHost(navController, ProfileSections.PROFILE.route){
                    composable(ProfileSections.PROFILE.route) {
                        // Back on this screen only asks for the bottom bar and pops nothing.
                        ProfileScreen(
                            onBackClicked = {
                                callback.showBottomNavBar(false)
                            },
                            onNavigateTo = {
                                if (it == Auth.STRAVA) {
                                    // Every forward navigation from the profile hides the bottom
                                    // bar. Only the paired devices, notification settings, about,
                                    // edit profile, Strava and Garmin back handlers show it again.
                                    callback.hideBottomNavBar()
                                    // Strava and Garmin are checked before the generic branch
                                    // because the route they navigate to is not the value passed
                                    // in. For example, Auth.GARMIN leads to THIRD_PARTY_GARMIN's
                                    // route.
                                    navController.navigate(ProfileSections.THIRD_PARTY_STRAVA.route)
                                } else if (it == Auth.GARMIN) {
                                    callback.hideBottomNavBar()
                                    navController.navigate(ProfileSections.THIRD_PARTY_GARMIN.route)
                                } else {
                                    callback.hideBottomNavBar()
                                    // Any other value is used directly as a route. launchSingleTop
                                    // stops a second copy of a screen already on top from being
                                    // pushed, and restoreState brings back state saved earlier for
                                    // that route.
                                    navController.navigate(it) {
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }

                            },
                            onSignOut = {
                                startActivity(EntryActivityNew.openActivityIntent(requireContext(), false, false))
                                requireActivity().finish()
                            },
                        )
                    }
                    // Popping to the profile route with inclusive false removes every entry above
                    // profile and leaves profile itself on top.
                    composable(ProfileSupportSections.PAIRED_DEVICES.route) {
                        PairedDevicesScreen(
                            onBackClicked = {
                                callback.showBottomNavBar(false)
                                navController.popBackStack(ProfileSections.PROFILE.route, inclusive = false)
                            }
                        )
                    }
                    composable(ProfileSupportSections.NOTIFICATION_SETTINGS.route) {
                        NotificationSettingsScreen(
                            onBackClicked = {
                            callback.showBottomNavBar(false)
                            navController.popBackStack(ProfileSections.PROFILE.route, inclusive = false)
                            }
                        )
                    }
                    // Here context is the ComposeView's own context, used only to read the help
                    // URL string resource.
                    composable(ProfileSupportSections.HELP.route) {
                        ValmevoWebView(helpUrl = context.getString(R.string.help_url))
                    }
                    composable(ProfileSupportSections.ABOUT.route) {
                        AboutScreen(
                            onBackClicked = {
                                callback.showBottomNavBar(false)
                                navController.popBackStack(ProfileSections.PROFILE.route, inclusive = false)
                            }
                        )
                    }
                    composable(ProfileSupportSections.PRIVACY.route) {
                        ValmevoWebView (context.getString(R.string.privacy_policy_url))
                    }
                    composable(AccountAndProfileSupportSections.CHANGE_PASSWORD.route) {
                        // This returns to the edit profile entry rather than to profile, and it
                        // leaves the bottom bar hidden. If YOUR_PROFILE is not on the stack,
                        // Navigation's popBackStack pops nothing and returns false.
                        ChangePasswordScreen(
                            onBackClicked = {
                                navController.popBackStack(AccountAndProfileSupportSections.YOUR_PROFILE.route, inclusive = false)
                            }
                        )
                    }
                    // The route pattern comes from getRouteWithArgs, and the page address is read
                    // from its "url" argument. If the entry has no arguments, helpUrl receives
                    // null.
                    composable(
                        route = AccountAndProfileSupportSections.WEB_VIEW_SCREEN.getRouteWithArgs(),
                    ) {
                        ValmevoWebView(
                            helpUrl = it.arguments?.getString("url")
                        )
                    }
                    composable(AccountAndProfileSupportSections.YOUR_PROFILE.route) {
                        // Change password pushes its route on top of this entry, and that screen's
                        // back handler pops back to here.
                        EditProfileScreen(
                            onBackClicked = {
                                callback.showBottomNavBar(false)
                                navController.popBackStack(ProfileSections.PROFILE.route, inclusive = false)
                            },
                            onSignOut = {
                                startActivity(EntryActivityNew.openActivityIntent(requireContext(), false, false))
                                requireActivity().finish()
                            },
                            onChangePasswordClick = {
                                navController.navigate(AccountAndProfileSupportSections.CHANGE_PASSWORD.route)
                            }

                        )
                    }
                    composable(ProfileSections.THIRD_PARTY_STRAVA.route) {
                        // The second, positional lambda is the screen's back action. It is the
                        // same for Strava and Garmin apart from the service passed in.
                        ThirdPartyServiceAuthScreen(thirdPartyService = ThirdPartyService.STRAVA, {
                            callback.showBottomNavBar(false)
                            navController.popBackStack(ProfileSections.PROFILE.route, false)
                        })
                    }
                    composable(ProfileSections.THIRD_PARTY_GARMIN.route) {
                        ThirdPartyServiceAuthScreen(thirdPartyService = ThirdPartyService.GARMIN, {
                            callback.showBottomNavBar(false)
                            navController.popBackStack(ProfileSections.PROFILE.route, false)
                        })
                    }
                }
            }
        }

    }

    override fun processGoogleFitAuth(authCode: String) {
        // This overrides the base-class hook and passes the auth code unchanged to the view model.
        viewModel.processGoogleFitAuth(authCode)
    }

    override fun processGoogleFitAuthError(info: String) {
        // Errors follow the same pattern, and the info text is forwarded unchanged.
        viewModel.processGoogleFitAuthError(info)
    }

    companion object {
        const val PACKAGE_SCHEME = "package"
        const val IMAGE_MAX_SIZE_PX = 1024
        const val COMPRESSED_IMAGE_MAX_SIZE_KB = 1024
        const val JPG = "image/jpg"
        /**
         * "image/jpeg" is the registered JPEG media type, while "image/jpg" is a non-registered
         * spelling, so both are kept as separate constants.
         */
        const val JPEG = "image/jpeg"
    }
}
