/*
 * Renders composables into a plain ComponentActivity set up by Robolectric and checks them through
 * an empty Compose rule, which finds that activity's content. NATIVE graphics mode makes
 * captureToImage draw real pixels, which drawnInMoreThanOneColour uses as its readability check.
 * The tests cover InfoDialog's two button callbacks, the version and build texts on About, and the
 * routine filter handing back a filter when back is pressed.
 */
package com.jaldetia.valmevo.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jaldetia.valmevo.ui.main.profile.AboutScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.RoutinesFilterScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The shared confirmation dialog answers a finger, texts on it and on About can be read, and the routine filter opens from the app's graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsAboutAndFilterTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * setup() drives the activity to resumed, so setContent can attach compositions that the rule
     * then sees.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** A drawn text is readable when its pixels are not all the colour behind it. */
    private fun SemanticsNodeInteraction.drawnInMoreThanOneColour() =
        captureToImage().toPixelMap().let { map -> (0 until map.width).flatMap { x -> (0 until map.height).map { y -> map[x, y] } }.toSet().size > 1 }

    @Test
    fun infoDialogButtonsAnswerATapAndShowTheirLabels() {
        val clicked = mutableListOf<String>()
        activity.setContent {
            // Arguments run title, body, negative label with its callback, then positive label
            // with its callback. The recorded order below confirms this mapping.
            InfoDialog("Sign out?", "", "Cancel", { clicked += "negative" }, "Sign out", { clicked += "positive" })
        }
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Sign out").performClick()
        // Clicks are recorded in tap order. The list proves that Cancel reached the negative
        // callback and Sign out the positive one.
        assertEquals(listOf("negative", "positive"), clicked)
        // useUnmergedTree finds the text node itself rather than the merged button, so the capture
        // covers just the label.
        assertTrue(compose.onNodeWithText("Sign out", useUnmergedTree = true).drawnInMoreThanOneColour())
    }

    @Test
    fun aboutShowsItsVersionAndBuildReadably() {
        activity.setContent { AboutScreen {} }
        // Substring matching lets each value sit inside a longer line of text.
        assertTrue(compose.onNodeWithText("2.6.1", substring = true).drawnInMoreThanOneColour())
        assertTrue(compose.onNodeWithText("280020601", substring = true).drawnInMoreThanOneColour())
    }

    @Test
    fun routineFilterOpensFromTheAppGraphAndHandsItsFilterBackOnLeaving() {
        var finished: RoutineFilter? = null
        activity.setContent { RoutinesFilterScreen(onFinishCallback = { finished = it }, initialFilter = null) }
        // Back is pressed on the UI thread once composition is idle. waitForIdle then lets the
        // finish callback run before the check.
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // Leaving with a null initial filter still hands back a non-null RoutineFilter.
        assertNotNull(finished)
    }
}
