/*
 * Holds the two required arguments of the featured-video screen, an integer id and a
 * FeatureVideoType, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "featureId" and "featureType". The writers store the type as a Parcelable if its class
 * implements Parcelable, otherwise as a Serializable, and throw UnsupportedOperationException if
 * it is neither. The readers check that each key is present, apply the same type rule and reject a
 * null type before building an instance. Each reader expects exactly the keys its matching writer
 * stores, so toBundle pairs with fromBundle and toSavedStateHandle with fromSavedStateHandle.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import java.io.Serializable

/**
 * Being a data class, two instances are equal when both the id and the type match.
 */
data class FeaturedVideoFragmentArgs(
    val featureId: Int,
    val featureType: FeatureVideoType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("featureId", this.featureId)
        // The check tests the declared class, not the value, so every instance takes the same
        // branch; a type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
            result.putParcelable("featureType", this.featureType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
            result.putSerializable("featureType", this.featureType as Serializable)
        } else {
            // Kotlin enums extend java.lang.Enum, which is Serializable, so an enum
            // FeatureVideoType takes the Serializable branch and never reaches this throw.
            throw UnsupportedOperationException(FeatureVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["featureId"] = this.featureId
        if (Parcelable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
            result["featureType"] = this.featureType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FeatureVideoType::class.java)) {
            result["featureType"] = this.featureType as Serializable
        } else {
            throw UnsupportedOperationException(FeatureVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeaturedVideoFragmentArgs {
            // Sets the class loader so app-defined Parcelable or Serializable values can be read
            // back from the bundle.
            bundle.setClassLoader(FeaturedVideoFragmentArgs::class.java.classLoader)
            val featureId: Int
            // The presence check is needed because getInt returns 0 for a missing key, so a
            // missing id would otherwise silently become 0.
            if (bundle.containsKey("featureId")) {
                featureId = bundle.getInt("featureId")
            } else {
                throw IllegalArgumentException("Required argument \"featureId\" is missing and does not have an android:defaultValue")
            }

            if (!bundle.containsKey("featureType")) {
                throw IllegalArgumentException("Required argument \"featureType\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(FeatureVideoType::class.java) && !Serializable::class.java.isAssignableFrom(
                    FeatureVideoType::class.java
                )
            ) {
                throw UnsupportedOperationException(FeatureVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The nullable cast lets a stored null through to the explicit check below, while
                // a value of another type throws ClassCastException.
                val featureType = bundle.get("featureType") as FeatureVideoType?
                if (featureType == null) {
                    throw IllegalArgumentException("Argument \"featureType\" is marked as non-null but was passed a null value.")
                } else {
                    return FeaturedVideoFragmentArgs(featureId, featureType)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeaturedVideoFragmentArgs {
            val featureId: Int
            // contains() is true even when the stored value is null, so the elvis turns a stored
            // null into a clear error rather than a crash on unboxing.
            if (savedStateHandle.contains("featureId")) {
                featureId = savedStateHandle.get<Int>("featureId")
                    ?: throw IllegalArgumentException("Argument \"featureId\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"featureId\" is missing and does not have an android:defaultValue")
            }

            if (!savedStateHandle.contains("featureType")) {
                throw IllegalArgumentException("Required argument \"featureType\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(FeatureVideoType::class.java) && !Serializable::class.java.isAssignableFrom(
                    FeatureVideoType::class.java
                )
            ) {
                throw UnsupportedOperationException(FeatureVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The same nullable cast as in fromBundle, so that a null stored under the key is
                // reported by the check below.
                val featureType = savedStateHandle["featureType"] as FeatureVideoType?
                if (featureType == null) {
                    throw IllegalArgumentException("Argument \"featureType\" is marked as non-null but was passed a null value")
                } else {
                    return FeaturedVideoFragmentArgs(featureId, featureType)
                }
            }
        }
    }
}
