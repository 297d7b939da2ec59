/*
 * Holds the arguments of the routines list screen and converts them to and from a Bundle or a
 * SavedStateHandle. Both writers store "filter" and "launchMode" after checking at runtime whether
 * each type is Parcelable or Serializable, and the matching readers take them back out under the
 * same keys. A missing key falls back to the same defaults the constructor uses: no filter and
 * LaunchMode.FROM_ROUTINES. The filter may be null, but a "launchMode" key that is present with a
 * null value is rejected.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import java.io.Serializable

data class RoutinesListFragmentArgs(
    val filter: RoutineFilter? = null,
    val launchMode: LaunchMode = LaunchMode.FROM_ROUTINES
) : NavArgs {
    fun toBundle(): Bundle {
        var result = Bundle()
        // If the filter type is neither Parcelable nor Serializable, no "filter" key is written,
        // and fromBundle then yields a null filter.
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

    /**
     * Mirrors toBundle, but writes into a fresh SavedStateHandle so that fromSavedStateHandle can
     * read the values back under the same keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        var result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
            result.set("filter", this.filter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
            result.set("filter", this.filter as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(LaunchMode::class.java)) {
            result.set("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LaunchMode::class.java)) {
            result.set("launchMode", this.launchMode as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutinesListFragmentArgs {
            // Setting the class loader lets the Bundle unparcel this app's Parcelable classes;
            // without it, reading a Parcelable filter can fail because the class is not found.
            bundle.classLoader = RoutinesListFragmentArgs::class.java.classLoader
            val __filter : RoutineFilter?
            if (bundle.containsKey("filter")) {
                // The cast below relies on the stored value really being a RoutineFilter. A stored
                // null stays null because the filter is optional.
                if (Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java) || Serializable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    __filter = bundle.get("filter") as RoutineFilter?
                } else {
                    throw UnsupportedOperationException(RoutineFilter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filter = null
            }
            val __launchMode : LaunchMode
            if (bundle.containsKey("launchMode")) {
                if (Parcelable::class.java.isAssignableFrom(LaunchMode::class.java) || Serializable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    // Example: a Bundle that maps "launchMode" to null throws here, while an empty
                    // Bundle skips this branch and gets FROM_ROUTINES.
                    __launchMode = bundle.get("launchMode") as LaunchMode? ?: throw IllegalArgumentException("Argument \"launchMode\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LaunchMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // So fromBundle(Bundle()) returns RoutinesListFragmentArgs(null,
                // LaunchMode.FROM_ROUTINES).
                __launchMode = LaunchMode.FROM_ROUTINES
            }

            return RoutinesListFragmentArgs(__filter, __launchMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoutinesListFragmentArgs {
            val __filter : RoutineFilter?
            if (savedStateHandle.contains("filter")) {
                if (Parcelable::class.java.isAssignableFrom(RoutineFilter::class.java) || Serializable::class.java.isAssignableFrom(RoutineFilter::class.java)) {
                    __filter = savedStateHandle.get<RoutineFilter?>("filter")
                } else {
                    throw UnsupportedOperationException(RoutineFilter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filter = null
            }
            // Declared nullable so the result of get can be checked before the object is built;
            // after the null check below, Kotlin smart-casts it to LaunchMode for the constructor.
            val __launchMode : LaunchMode?
            if (savedStateHandle.contains("launchMode")) {
                if (Parcelable::class.java.isAssignableFrom(LaunchMode::class.java) || Serializable::class.java.isAssignableFrom(LaunchMode::class.java)) {
                    __launchMode = savedStateHandle.get<LaunchMode?>("launchMode")
                    if (__launchMode == null) {
                        throw IllegalArgumentException("Argument \"launchMode\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LaunchMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // As in fromBundle, an empty SavedStateHandle yields no filter and FROM_ROUTINES.
                __launchMode = LaunchMode.FROM_ROUTINES
            }

            return RoutinesListFragmentArgs(__filter, __launchMode)
        }
    }
}
