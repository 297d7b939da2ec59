/*
 * Carries the discover screen's single navigation argument, an auto-open feature id that defaults
 * to -1, and converts it to and from a Bundle or a SavedStateHandle under the key
 * autoOpenFeatureId. Both readers fall back to -1 when the key is absent, so a missing argument
 * and an explicit -1 give the same result.
 */
package com.jaldetia.valmevo.ui.main.discover

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DiscoverFragmentArgs(
    val autoOpenFeatureId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("autoOpenFeatureId", this.autoOpenFeatureId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["autoOpenFeatureId"] = this.autoOpenFeatureId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverFragmentArgs {
            bundle.classLoader = DiscoverFragmentArgs::class.java.classLoader
            val __autoOpenFeatureId: Int
            // Bundle.getInt returns 0 for a missing key, so this check is what keeps the default
            // at -1 rather than 0.
            if (bundle.containsKey("autoOpenFeatureId")) {
                __autoOpenFeatureId = bundle.getInt("autoOpenFeatureId")
            } else {
                __autoOpenFeatureId = -1
            }
            return DiscoverFragmentArgs(__autoOpenFeatureId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiscoverFragmentArgs {
            val __autoOpenFeatureId : Int?
            if (savedStateHandle.contains("autoOpenFeatureId")) {
                __autoOpenFeatureId = savedStateHandle["autoOpenFeatureId"]
                // A key that is present but holds null is rejected, unlike an absent key, which
                // yields -1.
                if (__autoOpenFeatureId == null) {
                    throw IllegalArgumentException("Argument \"autoOpenFeatureId\" of type integer does not support null values")
                }
            } else {
                __autoOpenFeatureId = -1
            }
            return DiscoverFragmentArgs(__autoOpenFeatureId)
        }
    }
}
