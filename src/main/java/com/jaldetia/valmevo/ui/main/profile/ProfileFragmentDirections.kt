/*
 * Builds the navigation request that moves from the profile screen to the routines list, carrying
 * an optional filter and a launch mode. Callers use the companion factory, which wraps both values
 * in a private NavDirections whose action id and argument Bundle the navigation controller reads.
 * The Bundle keys "filter" and "launchMode" match the ones RoutinesListFragmentArgs.fromBundle
 * reads back.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import java.io.Serializable

class ProfileFragmentDirections private constructor() {

    private data class ActionProfileToRoutinesList(
        val filter: RoutineFilter? = null,
        val launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_profile_to_routines_list

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable. A null filter is still stored under
                // its key, so the receiving side sees the key present with a null value.
                if (Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    result.putParcelable("filter", this.filter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    result.putSerializable("filter", this.filter as Serializable?)
                }

                // launchMode can never be null here, so the cast is non-nullable; calling the
                // factory with no arguments stores FROM_ROUTINES.
                if (Parcelable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    result.putParcelable("launchMode", this.launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    result.putSerializable("launchMode", this.launchMode as Serializable)
                }

                return result
            }
    }

    companion object {
        fun actionProfileToRoutinesList(
            filter: RoutineFilter? = null,
            launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
        ): NavDirections = ActionProfileToRoutinesList(filter, launchMode)
    }
}
