/*
 * Starts RoutineItemActivity from the news notification intent for routine "7" and checks that its
 * RoutineItemViewModel was asked for routine 7, held as an Int although the intent carried a
 * String.
 */
package com.jaldetia.valmevo.ui.notifications

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.common.notification.NotificationsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutineItemActivityTest {
    @Test
    fun newsPushRequestsItsRoutine() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(RoutineItemActivity::class.java, NotificationsManager.newsItemIntent(context, "7")).create().get()

        val model = ViewModelProvider(activity)[RoutineItemViewModel::class.java]
        // _routineId is private, so it is read by reflection; ViewModelProvider above returns the
        // model stored in the activity's ViewModelStore, the one the activity holds if it obtained
        // it there.
        val requested = RoutineItemViewModel::class.java.getDeclaredField("_routineId").apply { isAccessible = true }.get(model) as MutableLiveData<*>
        assertEquals(7, requested.value)
    }
}
