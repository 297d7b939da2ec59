/*
 * Builds a full client stack for the main screens (a Retrofit ValmevoService over a BackendServer,
 * an in-memory Room database, SharedPreferences-backed caches and real repositories) and checks
 * three things: MainViewModel's onboarding reminder, the state HomeViewModel assembles from
 * several repositories, and DiscoverViewModel's navigation home when connectivity is lost. All
 * fields are built when the test instance is constructed, so JUnit's fresh instance per test gives
 * each test its own server and database. signIn() runs before every test against that server.
 * stop() afterwards cancels the collectors scope before the server and database go away, so no
 * collection keeps running against closed resources.
 */
package com.jaldetia.valmevo.ui.main

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.common.firebase.FirebaseAnalyticsService
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.notification.ScheduleManager
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.connectToInternet
import com.jaldetia.valmevo.data.db.AppDatabase
import com.jaldetia.valmevo.data.repo.BackendDataService
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.FeatureRepository
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository
import com.jaldetia.valmevo.data.repo.MostUsedRoutinesRepository
import com.jaldetia.valmevo.data.repo.ProviderRepository
import com.jaldetia.valmevo.data.repo.RecommendationRepository
import com.jaldetia.valmevo.data.repo.RecommendedRoutineRepository
import com.jaldetia.valmevo.data.repo.TopRatedRoutinesRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository
import com.jaldetia.valmevo.droppedAnalytics
import com.jaldetia.valmevo.network.DownloadInterceptor
import com.jaldetia.valmevo.network.FileDownloadService
import com.jaldetia.valmevo.network.FirebaseService
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.CompleteRoutineRequest
import com.jaldetia.valmevo.network.models.DeviceGroupSelectionRequest
import com.jaldetia.valmevo.network.models.UserOnboardingPassedUpdate
import com.jaldetia.valmevo.network.watcher.DefaultNetworkConnectivityWatcher
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.retrofit
import com.jaldetia.valmevo.settleUntil
import com.jaldetia.valmevo.signIn
import com.jaldetia.valmevo.ui.main.discover.DiscoverViewModel
import com.jaldetia.valmevo.ui.main.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** MainViewModel's onboarding reminder, what HomeViewModel shows and Discover's way home when offline, with real repositories over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreensViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = BackendServer.start(0)
    /**
     * The "session" preferences file is opened again for FirebaseService in mainViewModel(), so
     * both objects work over the same stored values.
     */
    private val storage = SessionStorage(context.getSharedPreferences("session", 0))
    private val retrofit = backend.retrofit(storage)
    private val service = retrofit.create(ValmevoService::class.java)
    /**
     * allowMainThreadQueries is needed because the view models and the test run on Robolectric's
     * main thread, where Room otherwise rejects queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val cache = CacheService(context.getSharedPreferences("cache", 0), BackendDataService(context.getSharedPreferences("backendData", 0)))
    private val analytics = droppedAnalytics()
    private val firebaseAnalytics = FirebaseAnalyticsService(db.userDao(), db.devicesDao())
    /**
     * recommended is shared: UserRepository takes it here and HomeViewModel takes the same
     * instance, so both work over one repository object.
     */
    private val recommended = RecommendedRoutineRepository(service, db.recommendedWorkoutIdDao(), cache)
    private val users = UserRepository(
        service, db.userDao(), cache, RecommendationRepository(db.recommendationDao(), cache), recommended, firebaseAnalytics, analytics
    )
    private val onboarding = OnboardingRepository(context.getSharedPreferences("onboardingData", 0))
    private val watcher = DefaultNetworkConnectivityWatcher(context)
    /**
     * Dispatchers.Main is Robolectric's main looper, so coroutines launched here only make
     * progress when that looper runs its queued work; stop() cancels the scope so collections from
     * one test do not run on.
     */
    private val collectors = CoroutineScope(Dispatchers.Main)

    @Before
    fun signIn() = backend.signIn(storage)

    @After
    fun stop() {
        collectors.cancel()
        backend.stop()
        db.close()
    }

    /**
     * Builds a fresh DeviceRepository on each call; HomeViewModel and DiscoverViewModel each get
     * their own, over the shared database and cache.
     */
    private fun devices() = DeviceRepository(
        service, retrofit.create(FileDownloadService::class.java), db.devicesDao(), context, cache, firebaseAnalytics, DownloadInterceptor()
    )

    /**
     * Each call builds a new MainViewModel over the same users, onboarding and watcher objects, so
     * a second instance sees what the first stored in the onboarding preferences.
     */
    private fun mainViewModel() =
        MainViewModel(FirebaseService(storage, service, context.getSharedPreferences("session", 0)), users, onboarding, watcher)

    @Test
    fun onboardingReminderShowsUntilDismissedForAUserWhoHasNotPassedOnboarding() {
        // init() starts the model's loading; the reminder flag turns true only once that work has
        // run on the main looper, hence the wait.
        val first = mainViewModel().apply { init() }
        settleUntil { first.showOnboardingDialog.value }
        assertTrue(first.showOnboardingDialog.value)

        // The dismissal must outlive this instance, since the next one is built from scratch and
        // still keeps the reminder hidden.
        first.skipOnboardingNotPassedReminder()
        settleUntil { !first.showOnboardingDialog.value }
        assertFalse(first.showOnboardingDialog.value)

        // Dismissed once, it is not shown on the next start.
        val next = mainViewModel().apply { init() }
        // Here the condition is expected never to hold: the wait runs out its 2_000 bound and the
        // assertion then confirms the reminder stayed hidden.
        settleUntil(2_000) { next.showOnboardingDialog.value }
        assertFalse(next.showOnboardingDialog.value)
    }

    @Test
    fun onboardingReminderStaysHiddenOnceOnboardingIsPassed() {
        // The server is told the user passed onboarding before the model starts, while the local
        // reminder preference is left untouched.
        runBlocking { service.updateOnboardingPassed(UserOnboardingPassedUpdate(true)) }
        val model = mainViewModel().apply { init() }
        settleUntil(2_000) { model.showOnboardingDialog.value }
        assertFalse(model.showOnboardingDialog.value)
        // The local preference still says to remind, so the hidden reminder comes from the user's
        // passed flag on the server alone.
        assertTrue(runBlocking { onboarding.shouldShowOnboardingNotPassedReminder() })
    }

    @Test
    fun homeShowsTheUsersDeviceGroupsAndJumpBackInFavouritesFirstThenMostUsedThenTopRated() {
        // Seeds the server: device group 2 selected, routine 6 made a favourite and routine 4
        // completed twice so it counts as used.
        runBlocking {
            service.selectDeviceGroups(DeviceGroupSelectionRequest(listOf(2)))
            service.addFavoriteRoutine(mapOf("routine_id" to 6))
            repeat(2) { service.completeRoutine(CompleteRoutineRequest(4, emptyList(), null, 60)) }
        }
        val model = HomeViewModel(
            devices(), recommended, WorkoutRepository(service, db.workoutDao(), cache),
            ProviderRepository(service, db.providerDao(), cache), TopRatedRoutinesRepository(service, db.topRatedDao(), cache),
            FavoriteRoutinesRepository(service, db.routineFavoriteDao(), cache), MostUsedRoutinesRepository(service, db.mostUsedDao(), cache),
            users, analytics, NotificationsManager(context, ScheduleManager(context)), DeviceGroupRepository(service, db.deviceGroupDao(), cache),
            watcher
        )
        // A collector is held on the state for the whole test, as a screen would hold one; stop()
        // cancels it with the scope.
        collectors.launch { model.state.collect {} }
        // The state is rebuilt as each repository answers (the group before its devices, top rated before most used):
        // only the last one holds the device and the most-used routine after the favourite.
        settleUntil { model.state.value.run { myDeviceGroups.singleOrNull()?.deviceId == 3 && mostUsedRoutines.map { it.routine.id } == listOf(6, 4, 1, 2, 3) } }

        val state = model.state.value
        // Device group 2 comes back named "Compression boots" with device 3 attached.
        assertEquals(listOf("Compression boots"), state.myDeviceGroups.map { it.name })
        assertEquals(3, state.myDeviceGroups.single().deviceId)
        // Favourite 6, most used 4, then the top rated ones (no other favourites anywhere: catalogue order) up to five.
        assertEquals(listOf(6, 4, 1, 2, 3), state.mostUsedRoutines.map { it.routine.id })
        // Only routine 6 carries the favourite mark; the most-used and top-rated routines after it
        // do not.
        assertEquals(listOf(true, false, false, false, false), state.mostUsedRoutines.map { it.isFavorite })
    }

    @Test
    fun discoverSendsThePersonHomeEachTimeTheConnectionDrops() {
        // The device starts online, so the active network and its internet capabilities exist to
        // be saved below.
        context.connectToInternet()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // These original capabilities are kept so regain() can restore exactly them after a drop.
        val internet = connectivity.getNetworkCapabilities(network)!!
        // A watcher of its own, rather than the watcher field, so the test reads the status of the
        // very object DiscoverViewModel listens to.
        val connection = DefaultNetworkConnectivityWatcher(context)
        var status: NetworkConnectionStatus? = null
        collectors.launch { connection.networkConnectionStatus.collect { status = it } }
        val model = DiscoverViewModel(
            FeatureRepository(service, db.featureDao(), cache), WorkoutRepository(service, db.workoutDao(), cache), devices(),
            HealthAdvisorRepository(service, db.healthAdvisorDao(), cache), FavoriteRoutinesRepository(service, db.routineFavoriteDao(), cache),
            users, analytics, connection
        )
        // Counts navigateToHome events; the test expects exactly one per drop.
        var homes = 0
        // The activity is set up to the resumed state so the LiveData delivers events to this
        // observer.
        model.navigateToHome.observe(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), EventObserver { homes++ })
        // as the start command's offline and online: the network loses its internet, then has it again
        fun drop(expected: Int) {
            // Empty capabilities mean a network without internet; onLost is then sent to every
            // callback the ConnectivityManager shadow holds, so any registered watcher hears it.
            shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
            // Both must hold: the model navigated once more and the watcher itself reports
            // Disconnected.
            settleUntil { homes == expected && status == NetworkConnectionStatus.Disconnected }
        }
        fun regain() {
            shadowOf(connectivity).setNetworkCapabilities(network, internet)
            // Callbacks are told of the restored capabilities by hand, the same way drop()
            // delivers onLost.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, internet) }
            settleUntil { status == NetworkConnectionStatus.Connected }
        }
        // Connected is reached first so the first drop is a change from a known online status.
        regain()
        drop(1)
        regain()
        drop(2)
        // Two drops, two navigations: each loss sends the person home again, not only the first.
        assertEquals(2, homes)
    }
}
