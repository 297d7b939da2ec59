/*
 * Launches MainActivity with the intent extras a tapped notification carries. It then checks,
 * through the Compose semantics tree of its window, which tab or destination is shown. Firebase is
 * initialised by hand before each launch. The deep-link test first writes a featured item and a
 * health advisor into the app's Room file and marks their cache entries fresh, so Discover shows
 * them from storage. It then opens one activity per extra and waits with settleUntil for the
 * expected text or loaded URL.
 */
package com.jaldetia.valmevo.ui.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jaldetia.valmevo.connectToInternet
import com.jaldetia.valmevo.data.db.AppDatabase
import com.jaldetia.valmevo.data.model.Feature
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.data.repo.BackendDataService
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.semanticsNodes
import com.jaldetia.valmevo.settleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Collects the node's own text values, then those of each descendant, depth first. A tab's
     * label is found even when it sits in a child node.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun opensTheTabItsIntentNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context) // as the phone's Firebase content provider does
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.PAYLOAD_SHOW_SCREEN_ON_START, "routines")
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView

        // A tab counts as selected when its semantics carry Selected = true. A single selected
        // Routines tab therefore yields ["Routines"].
        fun selectedTabs() = screen.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap { it.texts() }
        // The assertion follows settleUntil, so it checks the settled screen rather than the first
        // frame.
        settleUntil { selectedTabs() == listOf("Routines") }
        assertEquals(listOf("Routines"), selectedTabs())
    }

    /** A tapped push's featured video, health advisor's video or web page opens through Discover's routes (the videos stored by an earlier visit). */
    @Test
    fun opensTheVideoOrPageAPushNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        context.connectToInternet() // offline, Discover sends the person home
        // what an earlier visit stored: a featured item and an advisor, their lists still fresh
        Room.databaseBuilder(context, AppDatabase::class.java, "valmevo-db").build().apply {
            runBlocking {
                featureDao().save(listOf(Feature(7, "Welcome", "Start here", "A short tour", null, 1, true, FeatureType.VIDEO, "", null, null)))
                healthAdvisorDao().save(listOf(HealthAdvisor(8, 1, true, "Sleep and recovery", "Sleep well", "Recovery basics", "Read", "", "")))
            }
        }.close()
        // Uses the same preference file names as the app, so these touches are visible to the
        // activity's own CacheService.
        CacheService(context.getSharedPreferences("cache", 0), BackendDataService(context.getSharedPreferences("backendData", 0))).run {
            touch(CacheEntry.FEATURES)
            touch(CacheEntry.HEALTH_ADVISORS)
        }
        // Each call starts a separate MainActivity with one extra and returns its decor view. Each
        // check then reads only its own view tree.
        fun opened(key: String, value: Any) = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtras(bundleOf(key to value))).setup().get().window.decorView
        // Unlike texts() above, this reads each node's own text across every semantics node under
        // the view, without recursing per node.
        fun View.texts() = semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

        val featured = opened(MainActivity.PAYLOAD_SHOW_FEATURE_ID_ON_START, 7)
        settleUntil { "Welcome" in featured.texts() }
        // On failure, the message lists every text that was found, which shows where Discover
        // landed instead.
        assertTrue(featured.texts().toString(), "Welcome" in featured.texts())

        val advisor = opened(MainActivity.PAYLOAD_SHOW_EDUCATION_ID_ON_START, 8)
        settleUntil { "Sleep and recovery" in advisor.texts() }
        assertTrue(advisor.texts().toString(), "Sleep and recovery" in advisor.texts())

        val url = "https://example.com/news?id=1"
        val page = opened(MainActivity.PAYLOAD_SHOW_WEB_VIEW_ON_START, url)
        // Walks every view under the decor view and returns the last URL each WebView's shadow was
        // asked to load.
        fun loaded() = page.views().filterIsInstance<WebView>().map { shadowOf(it).lastLoadedUrl }
        settleUntil { url in loaded() }
        // Exactly one WebView exists, and it loaded the pushed URL unchanged, query string
        // included.
        assertEquals(listOf(url), loaded())
    }

    /**
     * Depth-first list of a view and all its descendants. A view that is not a ViewGroup
     * contributes only itself.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: emptyList())
}
