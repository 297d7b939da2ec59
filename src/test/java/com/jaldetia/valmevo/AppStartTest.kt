package com.jaldetia.valmevo

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.ui.main.MainActivity
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts as a phone starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun View.texts(): List<String> = semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun launcherOpensTheIntroWithoutASession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is ValmevoApp)
        app.connectToInternet() // without it the intro offers the offline mode
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        assertEquals(EntryActivityNew::class.java.name, activity)

        val screen = Robolectric.buildActivity(EntryActivityNew::class.java, launcher.setClassName(app, activity)).setup().get().window.decorView
        // the splash runs on the clock while the app's background work goes on
        settleUntil { "Join now" in screen.texts() }
        assertTrue(screen.texts().toString(), "Join now" in screen.texts())

        // a swipe to the second page shows its title above its description
        val pager = screen.semanticsNodes().first { it.config.contains(SemanticsActions.ScrollBy) }
        pager.config[SemanticsActions.ScrollBy].action!!.invoke(pager.size.width.toFloat(), 0f)
        val title = app.getString(R.string.Intro__guided_title)
        val description = app.getString(R.string.Intro__guided_description)
        settleUntil { title in screen.texts() && description in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().indexOf(title) in 0 until screen.texts().indexOf(description))
    }

    /** A push tapped while the app isn't running: the launcher intent Firebase builds, with the push's data, opens Main on the tab it names. */
    @Test
    fun aTappedPushOpensMainOnItsTabForASignedInUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.connectToInternet()
        SessionStorage(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)).setToken("stored")
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("hm_mainscreen", "routines")

        Robolectric.buildActivity(EntryActivityNew::class.java, push).setup()
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertEquals("routines", main.getStringExtra("showScreenOnStart"))
    }
}
