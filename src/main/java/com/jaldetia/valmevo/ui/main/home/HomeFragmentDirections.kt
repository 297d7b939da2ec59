/*
 * Builds the navigation directions from the home screen to the profile, routines list, discover
 * and connect-device destinations. Each factory in the companion returns a NavDirections that
 * pairs an action id with a Bundle of arguments. The action classes are private, so callers only
 * see NavDirections, and the bundle is rebuilt each time arguments is read.
 */
package com.jaldetia.valmevo.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import java.io.Serializable

class HomeFragmentDirections private constructor() {

    companion object {
        /**
         * This action takes no arguments, so ActionOnlyNavDirections is enough and its bundle is
         * empty.
         */
        fun actionHomeToProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_home_to_profile)

        /**
         * Calling it with no arguments sends a null filter and LaunchMode.FROM_ROUTINES.
         */
        fun actionHomeToRoutinesList(
            filter: RoutineFilter? = null,
            launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
        ): NavDirections =
            ActionHomeToRoutinesList(
                filter = filter,
                launchMode = launchMode
            )

        /**
         * With no argument, the bundle holds autoOpenFeatureId = -1.
         */
        fun actionHomeToDiscover(autoOpenFeatureId: Int = -1): NavDirections =
            ActionHomeToDiscover(autoOpenFeatureId = autoOpenFeatureId)

        fun actionHomeToConnectDevice(deviceId: Int, workoutId: Int): NavDirections =
            ActionHomeToConnectDevice(
                deviceId = deviceId,
                workoutId = workoutId
            )
    }

    /**
     * As a data class, two directions are equal when their action and both arguments match.
     */
    private data class ActionHomeToRoutinesList(
        val filter: RoutineFilter? = null,
        val launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
    ) : NavDirections {

        override val actionId: Int get() = R.id.action_home_to_routines_list

        override val arguments: Bundle get() = Bundle().apply {
            // A null filter is still written under "filter" as null. If RoutineFilter implements
            // neither interface, no key is written and nothing is thrown.
            when {
                Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java) ->
                    putParcelable("filter", filter as Parcelable?)

                Serializable::class.java.isAssignableFrom(RoutineFilter::class.java) ->
                    putSerializable("filter", filter as Serializable?)
            }

            when {
                // launchMode is non-null, so this cast is non-nullable, unlike the one for filter.
                Parcelable::class.java.isAssignableFrom(LaunchMode::class.java) ->
                    putParcelable("launchMode", launchMode as Parcelable)

                Serializable::class.java.isAssignableFrom(LaunchMode::class.java) ->
                    putSerializable("launchMode", launchMode as Serializable)
            }
        }
    }

    private data class ActionHomeToDiscover(
        val autoOpenFeatureId: Int = -1
    ) : NavDirections {

        override val actionId: Int get() = R.id.action_home_to_discover

        /**
         * The id is always written, so -1 is passed on as it is.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putInt("autoOpenFeatureId", autoOpenFeatureId)
        }
    }

    private data class ActionHomeToConnectDevice(
        val deviceId: Int,
        val workoutId: Int
    ) : NavDirections {

        override val actionId: Int get() = R.id.action_home_to_connect_device

        /**
         * Both ids are required parameters and are always written.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putInt("deviceId", deviceId)
            putInt("workoutId", workoutId)
        }
    }
}
