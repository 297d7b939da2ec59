/*
 * Defines the main area's navigation destinations as a sealed tree of singleton objects, each
 * holding a route pattern and the NamedNavArgument list to register with the Navigation library.
 * Destinations are grouped into home, routines, profile and discover branches. Some objects also
 * build a concrete navigation string by filling their pattern, and some read the value back from a
 * NavBackStackEntry, falling back to a default enum constant when it is absent. Builders and
 * readers must use the same argument keys and enum names, or the round trip fails.
 */
package com.jaldetia.valmevo.ui.main

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.OnboardingStep

/**
 * Used in both the FeaturedVideo pattern placeholder and its navArgument, so the two names cannot
 * drift apart.
 */
private const val ARG_ID = "id"

/**
 * Being sealed lets a when over destinations be checked for exhaustiveness.
 */
sealed interface MainNavigation {
    val route: String
    val arguments: List<NamedNavArgument>

    // The string to navigate to; for a destination without arguments it is the route itself.
    fun navigateToScreen(): String = route

    sealed class HomeRoute(
        override val route: String,
        override val arguments: List<NamedNavArgument>,
    ) : MainNavigation {
        data object Home : HomeRoute(
            route = "home",
            arguments = emptyList(),
        )

        data object ManageDevices : HomeRoute(
            route = "manage_devices",
            arguments = listOf(
                navArgument("partialModeStep") {
                    /**
                     * With no explicit type, Navigation infers the argument type from this
                     * default, which is a string.
                     */
                    defaultValue = "DeviceGroups"
                },
            ),
        ) {
            // The step is written through its toString(), giving
            // "manage_devices?partialModeStep=<step>".
            fun withPartialModeStep(partialModeStep: OnboardingStep) =
                "$route?partialModeStep=$partialModeStep"
        }

        /**
         * These route strings differ from the ProfileRoute Garmin and Strava ones, so both can be
         * registered in one graph without a route clash.
         */
        data object ThirdPartyConnectGarmin : HomeRoute(
            route = "third_party_connect_garmin",
            arguments = emptyList(),
        )

        data object ThirdPartyConnectStrava : HomeRoute(
            route = "third_party_connect_strava",
            arguments = emptyList(),
        )
    }

    sealed class RoutinesRoute(
        override val route: String,
        override val arguments: List<NamedNavArgument>,
    ) : MainNavigation {
        data object RoutinesList : RoutinesRoute(
            route = "routines_list",
            arguments = listOf(
                navArgument("launchMode") {
                    type = NavType.StringType
                    nullable = false
                    /**
                     * Declared non-nullable with a default, so an entry reached without the query
                     * parameter still carries FROM_ROUTINES.
                     */
                    defaultValue = "FROM_ROUTINES"
                },
            ),
        ) {
            // Writes the enum name so that getLaunchMode can map it back with valueOf, e.g.
            // FROM_ROUTINES gives "routines_list?launchMode=FROM_ROUTINES".
            fun withLaunchMode(launchMode: LaunchMode) =
                "$route?launchMode=${launchMode.name}"

            // A missing bundle or key yields FROM_ROUTINES, while a string that names no
            // LaunchMode constant makes valueOf throw IllegalArgumentException.
            fun getLaunchMode(navBackStackEntry: NavBackStackEntry) = navBackStackEntry
                .arguments
                ?.getString("launchMode")
                ?.let { LaunchMode.valueOf(it) }
                ?: LaunchMode.FROM_ROUTINES
        }

        data object Filter : RoutinesRoute(
            route = "routines_filter",
            arguments = emptyList(),
        )
    }

    sealed class ProfileRoute(
        override val route: String,
        override val arguments: List<NamedNavArgument>,
    ) : MainNavigation {
        data object Profile : ProfileRoute(
            route = "profile",
            arguments = emptyList(),
        )

        data object PairedDevices : ProfileRoute(
            route = "profile_paired_devices",
            arguments = emptyList(),
        )

        data object ThirdPartyConnectGarmin : ProfileRoute(
            route = "profile_third_party_garmin",
            arguments = emptyList(),
        )

        data object ThirdPartyConnectStrava : ProfileRoute(
            route = "profile_third_party_strava",
            arguments = emptyList(),
        )

        data object EditProfile : ProfileRoute(
            route = "profile_edit",
            arguments = emptyList(),
        )

        data object NotificationSettings : ProfileRoute(
            route = "profile_notification_settings",
            arguments = emptyList(),
        )

        data object AboutApp : ProfileRoute(
            route = "profile_about_app",
            arguments = emptyList(),
        )

        data object Help : ProfileRoute(
            route = "profile_help",
            arguments = emptyList(),
        )

        data object Privacy : ProfileRoute(
            route = "profile_privacy",
            arguments = emptyList(),
        )

        data object ChangePassword : ProfileRoute(
            route = "profile_change_password",
            arguments = emptyList(),
        )

        data object WebView : ProfileRoute(
            route = "profile_web_view/{url}",
            arguments = emptyList(),
        ) {
            // Puts the url text unchanged into the {url} path segment of the pattern.
            fun withUrl(url: String) =
                "profile_web_view/$url"
            // Returns null when the entry has no arguments or no "url" key.
            fun getUrl(navBackStackEntry: NavBackStackEntry) =
                navBackStackEntry.arguments?.getString("url")
        }
    }

    sealed class DiscoverRoute(
        override val route: String,
        override val arguments: List<NamedNavArgument>,
    ) : MainNavigation {
        data object Discover : DiscoverRoute(
            route = "discover",
            arguments = emptyList(),
        )

        data object Education : DiscoverRoute(
            route = "discover_education",
            arguments = emptyList(),
        )

        data object WebView : ProfileRoute(
            "education_web_view/{url}",
            emptyList(),
        ) {
            /**
             * Builds the string for the "education_web_view/{url}" pattern, placing the url text
             * unchanged.
             */
            fun withUrl(url: String) =
                "education_web_view/$url"

            fun getUrl(navBackStackEntry: NavBackStackEntry) =
                navBackStackEntry.arguments?.getString("url")
        }

        /**
         * The id is a path segment parsed as Int, and type is a query parameter read as a string.
         */
        data object FeaturedVideo : DiscoverRoute(
            route = "discover_featured_video/{$ARG_ID}?type={type}",
            arguments = listOf(
                navArgument(ARG_ID) { type = NavType.IntType },
                navArgument("type") { type = NavType.StringType },
            ),
        ) {
            // For example, id 5 with HEALTH gives "discover_featured_video/5?type=HEALTH", which
            // matches the pattern above.
            fun withIdAndType(id: Int, type: FeatureVideoType) =
                "discover_featured_video/$id?type=${type.name}"

            // A missing type gives HEALTH, while an unknown name makes valueOf throw
            // IllegalArgumentException.
            fun getFeatureVideoType(navBackStackEntry: NavBackStackEntry): FeatureVideoType {
                return navBackStackEntry.arguments?.getString("type")
                    ?.let { FeatureVideoType.valueOf(it) }
                    ?: FeatureVideoType.HEALTH
            }
        }
    }
}
