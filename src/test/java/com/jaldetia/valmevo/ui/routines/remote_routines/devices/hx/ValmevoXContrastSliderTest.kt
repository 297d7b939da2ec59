package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jaldetia.valmevo.semanticsNodes
import com.jaldetia.valmevo.settleUntil
import com.jaldetia.valmevo.ui.routines.ScreenState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Valmevo X's contrast slider on the remote screen: each tick a thumb is dragged to sends its own intensity. */
@RunWith(RobolectricTestRunner::class)
class ValmevoXContrastSliderTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val sent = mutableListOf<Pair<Int, Int>>()

    /** A finger on the thumb, moving left by about a tick (a sixth of the track) in small moves past the touch slop, then up. */
    private fun dragLeft(thumb: String) {
        val screen = activity.window.decorView
        settleUntil { screen.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(thumb) } }
        val at = screen.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(thumb) }.boundsInWindow.center
        val moved = sent.size + 1
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x - screen.width / 60f * minOf(i, 10), at.y, 0)
            screen.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        settleUntil { sent.size == moved }
    }

    @Test
    fun eachTickOfEitherThumbSendsItsIntensity() {
        // the unit's defaults: cold at its weakest tick (1/3), hot at its strongest (1)
        activity.setContent {
            Column { with(HxRemoteColumnContent(ValmevoXRemoteViewState(), { side, intensity -> sent += side to intensity }, ScreenState.Initial, activity)) { invoke() } }
        }
        dragLeft("0")
        dragLeft("0")
        dragLeft("1")
        dragLeft("1")
        val cold = NewStateTemperature.NEW_TEMPERATURE_COLD
        val hot = NewStateTemperature.NEW_TEMPERATURE_HOT
        assertEquals(listOf(cold to ValmevoXIntensity.MID_INTENSITY, cold to ValmevoXIntensity.MAX_INTENSITY,
            hot to ValmevoXIntensity.MID_INTENSITY, hot to ValmevoXIntensity.MIN_INTENSITY), sent)
    }
}
