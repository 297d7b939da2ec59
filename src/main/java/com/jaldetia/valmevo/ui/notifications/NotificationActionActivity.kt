/*
 * Base activity for notification actions: subclasses open a destination of a navigation graph
 * hosted by another activity through a deep-link pending intent, and observe events tied to this
 * activity's lifecycle.
 */
package com.jaldetia.valmevo.ui.notifications

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkBuilder
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.common.ui.LiveEvent

abstract class NotificationActionActivity : AppCompatActivity(R.layout.activity_notification_item) {

    protected inline fun <reified T : Activity> navigate(
        @NavigationRes navGraph: Int,
        @IdRes destFragment: Int,
        fragmentArguments: Bundle? = null
    ) {
       // The pending intent is built and sent at once, starting activity T on destFragment with
       // the given arguments.
       NavDeepLinkBuilder(this)
            .setComponentName(T::class.java)
            .setGraph(navGraph)
            .setDestination(destFragment)
            .setArguments(fragmentArguments)
            .createPendingIntent()
            .send()
        // Finishing afterwards keeps this activity off the back stack.
        finish()
    }

    protected fun <U> subscribeToEvent(
        event: LiveEvent<U>,
        block: (U) -> Unit
    ) {
        event.observe(this@NotificationActionActivity, EventObserver { block(it) })
    }
}
