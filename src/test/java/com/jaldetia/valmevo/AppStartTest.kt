package com.jaldetia.valmevo

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The app starts as a phone starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun View.texts(): List<String> = when (this) {
        is RootForTest -> generateSequence(listOf(semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.toList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun launcherOpensTheIntroWithoutASession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is ValmevoApp)
        // a phone with internet (without it the intro offers the offline mode)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        assertEquals(EntryActivityNew::class.java.name, activity)

        val screen = Robolectric.buildActivity(EntryActivityNew::class.java, launcher.setClassName(app, activity)).setup().get().window.decorView
        // the splash runs on the clock while the app's background work goes on
        val end = System.currentTimeMillis() + 10_000
        while ("Join now" !in screen.texts() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(screen.texts().toString(), "Join now" in screen.texts())
    }
}
