package com.jaldetia.valmevo.extensions

import androidx.fragment.app.Fragment

import com.jaldetia.valmevo.common.extensions.isInternetAvailable

/**
 * False when the fragment has no context (detached) or there is no connectivity manager.
 */
fun Fragment.isInternetAvailable(): Boolean = context?.getConnectivityManager()?.isInternetAvailable() == true
