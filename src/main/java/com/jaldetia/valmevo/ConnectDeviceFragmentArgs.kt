/*
 * Carries the two integer arguments a navigation destination needs, deviceId and workoutId, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "deviceId" and
 * "workoutId". The to-methods write both keys. The from-methods read them back and throw
 * IllegalArgumentException when either key is absent, so a round trip through either container
 * gives back an equal object.
 */
package com.jaldetia.valmevo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectDeviceFragmentArgs(
  val deviceId: Int,
  val workoutId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("deviceId", this.deviceId)
    result.putInt("workoutId", this.workoutId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("deviceId", this.deviceId)
    result.set("workoutId", this.workoutId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectDeviceFragmentArgs {
      bundle.classLoader = ConnectDeviceFragmentArgs::class.java.classLoader
      val __deviceId : Int
      // containsKey is checked first because Bundle.getInt returns 0 for an absent key, and that
      // could not be told apart from a real id of 0.
      if (bundle.containsKey("deviceId")) {
        __deviceId = bundle.getInt("deviceId")
      } else {
        throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
      }
      val __workoutId : Int
      if (bundle.containsKey("workoutId")) {
        __workoutId = bundle.getInt("workoutId")
      } else {
        throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceFragmentArgs(__deviceId, __workoutId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConnectDeviceFragmentArgs {
      val __deviceId : Int?
      if (savedStateHandle.contains("deviceId")) {
        // A SavedStateHandle can hold a key whose value is null, so presence and non-null are
        // checked separately. After the null check the Int? smart-casts to Int for the
        // constructor.
        __deviceId = savedStateHandle["deviceId"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"deviceId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
      }
      val __workoutId : Int?
      if (savedStateHandle.contains("workoutId")) {
        __workoutId = savedStateHandle["workoutId"]
        if (__workoutId == null) {
          throw IllegalArgumentException("Argument \"workoutId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceFragmentArgs(__deviceId, __workoutId)
    }
  }
}
