package com.jaldetia.valmevo.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

import com.jaldetia.valmevo.common.extensions.isInternetAvailable

/**
 * False when the fragment has no context (detached) or there is no connectivity manager.
 */
fun Fragment.isInternetAvailable(): Boolean = context?.getConnectivityManager()?.isInternetAvailable() == true

/**
 * Closes the soft keyboard of this fragment's window; does nothing without a view or context.
 */
fun Fragment.hideKeyboard() {
    val token = view?.windowToken ?: return
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(token, 0)
}
