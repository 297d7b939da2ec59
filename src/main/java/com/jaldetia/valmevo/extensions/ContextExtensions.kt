/*
 * Helpers that find the hosting AppCompatActivity for any Context and fetch the connectivity
 * service.
 */
package com.jaldetia.valmevo.extensions

import android.net.ConnectivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity

/**
 * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity is found. A context
 * that is not a wrapper ends the search with null.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    !is ContextWrapper -> null
    else -> baseContext.findActivity()
}

/**
 * With no activity, the getter reports SCREEN_ORIENTATION_UNSPECIFIED and the setter does nothing.
 */
var Context.requestedOrientation: Int
    get() = findActivity()?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    set(value) {
        findActivity()?.let {
            it.requestedOrientation = value
        }
    }

fun Context.getConnectivityManager(): ConnectivityManager =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
