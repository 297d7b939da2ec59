package com.jaldetia.valmevo.ui.main

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jaldetia.valmevo.semanticsNodes
import com.jaldetia.valmevo.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun opensTheTabItsIntentNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context) // as the phone's Firebase content provider does
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.PAYLOAD_SHOW_SCREEN_ON_START, "routines")
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView

        fun selectedTabs() = screen.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap { it.texts() }
        settleUntil { selectedTabs() == listOf("Routines") }
        assertEquals(listOf("Routines"), selectedTabs())
    }
}
