/*
 * Supplies the NavDirections for action_connect_device_to_routines_venom_go_remote, which carries
 * no arguments; the private constructor leaves only the companion factory.
 */
package com.jaldetia.valmevo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ConnectDeviceFragmentDirections private constructor() {
  companion object {
    fun actionConnectDeviceToRoutinesVenomGoRemote(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connect_device_to_routines_venom_go_remote)
  }
}
