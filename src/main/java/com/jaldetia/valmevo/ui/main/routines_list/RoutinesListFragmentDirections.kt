/*
 * Provides the navigation requests from the routines list to a device-connection screen. There are
 * two actions, each carrying the same "deviceId" and "workoutId" integers but using a different
 * action id. Callers use the companion factories, each of which returns a private NavDirections
 * whose Bundle is rebuilt on every read of arguments.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldetia.valmevo.R

class RoutinesListFragmentDirections private constructor() {

    private data class ActionRoutinesListFragmentToConnectDeviceFragment(
        val deviceId: Int,
        val workoutId: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_routinesListFragment_to_connectDeviceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values are non-null Ints, so no null or type checks are needed, unlike the
                // routines list arguments.
                result.putInt("deviceId", deviceId)
                result.putInt("workoutId", workoutId)
                return result
            }
    }

    private data class ActionRoutinesToConnectScreen(
        val deviceId: Int,
        val workoutId: Int
    ) : NavDirections {
        /**
         * Only the action id differs from the class above; the argument Bundle is built the same
         * way.
         */
        override val actionId: Int get() = R.id.action_routines_to_connect_screen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("deviceId", deviceId)
                result.putInt("workoutId", workoutId)
                return result
            }
    }

    companion object {
        fun actionRoutinesToConnectScreen(deviceId: Int, workoutId: Int): NavDirections =
            ActionRoutinesToConnectScreen(deviceId, workoutId)

        fun actionRoutinesListFragmentToConnectDeviceFragment(deviceId: Int, workoutId: Int): NavDirections =
            ActionRoutinesListFragmentToConnectDeviceFragment(deviceId, workoutId)
    }
}
