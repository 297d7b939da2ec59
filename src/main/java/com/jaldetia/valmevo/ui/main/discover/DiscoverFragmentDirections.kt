/*
 * Builds the navigation actions that leave the discover screen, one to a featured video and one to
 * the routines list. The public companion factories return private NavDirections data classes,
 * each pairing a fixed action id with a Bundle of its arguments. That Bundle is built anew on
 * every read of arguments. Each argument type is written as Parcelable or Serializable depending
 * on which interface its class implements, checked at runtime.
 */
package com.jaldetia.valmevo.ui.main.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import java.io.Serializable

/**
 * With a private constructor, actions are obtained only through the companion factories.
 */
class DiscoverFragmentDirections private constructor() {
    private data class ActionDiscoverToFeaturedVideo(
        val featureId: Int,
        val featureType: FeatureVideoType
    ) : NavDirections {
        override val actionId: Int = R.id.action_discover_to_featured_video

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                result.putInt("featureId", this.featureId)
                // Parcelable is checked first, so a type implementing both is stored as
                // Parcelable; a type implementing neither throws when arguments is read, not when
                // the action is created.
                if (Parcelable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
                    result.putParcelable("featureType", this.featureType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
                    result.putSerializable("featureType", this.featureType as Serializable)
                } else {
                    throw UnsupportedOperationException("${FeatureVideoType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionDiscoverToRoutinesList(
        val filter: RoutineFilter? = null,
        val launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
    ) : NavDirections {
        override val actionId: Int = R.id.action_discover_to_routines_list

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                // Unlike featureType, there is no else branch here, so a filter type of neither
                // kind is left out of the Bundle; a null filter is still written under its key.
                if (Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    result.putParcelable("filter", this.filter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    result.putSerializable("filter", this.filter as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    result.putParcelable("launchMode", this.launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    result.putSerializable("launchMode", this.launchMode as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * The defaults match the data class, so a call with no arguments opens the routines list
         * with no filter and FROM_ROUTINES.
         */
        fun actionDiscoverToRoutinesList(
            filter: RoutineFilter? = null,
            launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
        ): NavDirections = ActionDiscoverToRoutinesList(filter, launchMode)

        fun actionDiscoverToFeaturedVideo(featureId: Int, featureType: FeatureVideoType):
                NavDirections = ActionDiscoverToFeaturedVideo(featureId, featureType)
    }
}
