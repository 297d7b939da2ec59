/*
 * Wires the onboarding view models to a real SessionService and UserRepository over a
 * BackendServer, an in-memory Room database and SharedPreferences, and checks where each screen
 * sends the person and which hints it shows. Accounts are created through the server's own
 * sign-up, verification and onboarding calls, with the verification token read from the server's
 * mail log, so each test starts from the state a real user would have. Every view model gets the
 * shared session through withSession() before use. Its LiveEvents and flows are watched through
 * one resumed activity, which also hosts the Compose entry screen.
 */
package com.jaldetia.valmevo.ui.onboarding_screens

import android.content.ContentProvider
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.firebase.FirebaseAnalyticsService
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.notification.ScheduleManager
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.validation.PasswordError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.db.AppDatabase
import com.jaldetia.valmevo.data.repo.BackendDataService
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.RecommendationRepository
import com.jaldetia.valmevo.data.repo.RecommendedRoutineRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository
import com.jaldetia.valmevo.droppedAnalytics
import com.jaldetia.valmevo.network.FirebaseService
import com.jaldetia.valmevo.network.SessionService
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.LoginRequest
import com.jaldetia.valmevo.network.models.SignUpRequest
import com.jaldetia.valmevo.network.models.UserOnboardingPassedUpdate
import com.jaldetia.valmevo.network.models.VerificationToken
import com.jaldetia.valmevo.network.watcher.DefaultNetworkConnectivityWatcher
import com.jaldetia.valmevo.retrofit
import com.jaldetia.valmevo.settleUntil
import com.jaldetia.valmevo.ui.onboarding_new.entry.EntryScreen
import com.jaldetia.valmevo.ui.onboarding_new.entry.EntryScreenViewModel
import com.jaldetia.valmevo.ui.onboarding_new.facebook_auth.FacebookViewModel
import com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel
import com.jaldetia.valmevo.ui.onboarding_screens.sign_up.SignUpViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The onboarding screens and view models with their real collaborators, talking to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One resumed activity serves as lifecycle owner for every observer and collector below and as
     * the host for setContent; it is never destroyed, so those stay active until the test ends.
     */
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val backend = BackendServer.start(0)
    /**
     * The same preferences feed SessionStorage and FirebaseService, so both work over one stored
     * session file.
     */
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val storage = SessionStorage(prefs)
    private val service = backend.retrofit(storage).create(ValmevoService::class.java)
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val cacheService = CacheService(context.getSharedPreferences("cache", 0), BackendDataService(context.getSharedPreferences("backendData", 0)))
    private val analytics = droppedAnalytics()
    /**
     * One SessionService is shared by every view model through withSession(), so a log-in or
     * log-out from any of them changes what isAuthorized() reports here.
     */
    private val session = SessionService(
        context, service, storage, FirebaseService(storage, service, prefs), cacheService, database, analytics,
        OnboardingRepository(context.getSharedPreferences("onboardingData", 0)), NotificationsManager(context, ScheduleManager(context))
    )
    private val userRepository = UserRepository(
        service, database.userDao(), cacheService, RecommendationRepository(database.recommendationDao(), cacheService),
        RecommendedRoutineRepository(service, database.recommendedWorkoutIdDao(), cacheService),
        FirebaseAnalyticsService(database.userDao(), database.devicesDao()), analytics
    )
    private val watcher = DefaultNetworkConnectivityWatcher(context)
    private val resources = ResourceProvider(context)

    @After
    fun stop() {
        backend.stop()
        database.close()
    }

    /**
     * sessionService is assigned after construction, so every view model in these tests receives
     * it before any of its methods is called.
     */
    private fun <T : BaseViewModel> T.withSession() = apply { sessionService = session }

    /**
     * Registers the observer at once and returns a lambda that reads the flag when called, so
     * settleUntil can poll it; each test sets it up before the action that fires the event.
     */
    private fun LiveEvent<Unit>.fired(): () -> Boolean {
        var fired = false
        observe(owner, EventObserver { fired = true })
        return { fired }
    }

    /** Flows shared WhileSubscribed only hold values while someone collects them, as the screens do. */
    private fun Flow<*>.collected() = apply { owner.lifecycleScope.launch { collect {} } }

    private fun account(email: String, password: String, verified: Boolean) = runBlocking {
        service.signUp(SignUpRequest(email, password))
        if (verified) {
            // The newest mail log line naming both the address and email verification is taken;
            // last() throws if none exists, and everything after the first "token=" is sent as the
            // token.
            val link = backend.mailLog().last { email in it && "email-verification" in it }
            service.verifyEmail(VerificationToken(link.substringAfter("token=")))
        }
    }

    private fun text(id: Int) = context.getString(id)

    /** Facebook's SDK starts from the init provider the manifest declares, as on a phone. */
    private fun startFacebook() {
        // The non-null assertion fails at once if the manifest declares no such provider;
        // attachInfo then calls the provider's onCreate, which starts the SDK.
        val provider = context.packageManager.resolveContentProvider("${context.packageName}.FacebookInitProvider", 0)!!
        (Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(context, provider)
    }

    /** An account that finished onboarding, as the app's own screens leave it. */
    private fun onboarded(email: String) = runBlocking {
        account(email, "Strong-pass1!", verified = true)
        session.login(email, "Strong-pass1!")
        service.updateOnboardingPassed(UserOnboardingPassedUpdate(true))
        // The token is dropped at the end, so a test begins signed out even though this account is
        // onboarded on the server.
        storage.forgetToken()
    }

    @Test
    fun entryScreenGoesOnWhenTheSplashEndsToMainOnlyWithAStoredSession() {
        // destination stays empty until the entry screen calls one of its two routes.
        var destination = ""
        owner.setContent {
            EntryScreen(EntryScreenViewModel().withSession(), { destination = "intro" }, { destination = "main" })
        }
        settleUntil { destination.isNotEmpty() }
        assertEquals("intro", destination)

        // Any stored token counts as a session here; destination is reset so the wait below sees
        // only the second screen's choice.
        storage.setToken("stored")
        destination = ""
        owner.setContent {
            EntryScreen(EntryScreenViewModel().withSession(), { destination = "intro" }, { destination = "main" })
        }
        settleUntil { destination.isNotEmpty() }
        assertEquals("main", destination)
    }

    @Test
    fun signUpNeedsValidFieldsAndTheTermsThenGoesToLogIn() {
        val model = SignUpViewModel(cacheService, userRepository, watcher, resources).withSession()
        // canContinue is collected so the flow keeps computing while the fields change.
        model.canContinue.collected()
        // The observer is attached before signUp so the goToLogin event is caught.
        val toLogin = model.goToLogin.fired()
        model.setEmailValue(context, "new@example.com")
        model.setPasswordValue(context, "Strong-pass1!")
        model.setTermsAccepted(true)
        settleUntil { model.canContinue.value }
        assertTrue(model.canContinue.value)

        // Withdrawing the terms alone must turn continuing off, even with valid fields.
        model.setTermsAccepted(false)
        settleUntil { !model.canContinue.value }
        assertFalse(model.canContinue.value)

        model.setTermsAccepted(true)
        // "Short1!a" is 8 characters, under the minimum of 12, so continuing is refused and the
        // hint shows the MinimumLength(12) message.
        model.setPasswordValue(context, "Short1!a")
        settleUntil { !model.canContinue.value }
        assertFalse(model.canContinue.value)
        assertEquals(PasswordError.MinimumLength(12).toString(context), model.passwordHint.value)

        model.setPasswordValue(context, "Strong-pass1!")
        settleUntil { model.canContinue.value }
        model.signUp(context)
        settleUntil { toLogin() }
        assertTrue(toLogin())
    }

    @Test
    fun signUpWithATakenEmailShowsItUnderTheEmail() {
        // A verified account already owns the address before the form is filled.
        account("taken@example.com", "Strong-pass1!", verified = true)
        val model = SignUpViewModel(cacheService, userRepository, watcher, resources).withSession()
        model.canContinue.collected()
        model.setEmailValue(context, "taken@example.com")
        model.setPasswordValue(context, "Strong-pass1!")
        model.setTermsAccepted(true)
        settleUntil { model.canContinue.value }
        model.signUp(context)
        settleUntil { model.emailHint.value.isNotEmpty() }
        // The server's refusal lands in the email hint as sign_up__email_error, and the password
        // hint stays empty.
        assertEquals(text(R.string.sign_up__email_error), model.emailHint.value)
        assertEquals("", model.passwordHint.value)
    }

    @Test
    fun logInMapsTheServersAnswersToHintsAndTheVerificationDialog() {
        account("user@example.com", "Strong-pass1!", verified = true)
        account("fresh@example.com", "Strong-pass1!", verified = false)
        val model = LogInViewModel(userRepository, LanguageService(context), analytics, watcher, resources).withSession()
        // Both LiveData values are observed through owner so they are kept current while the test
        // reads them.
        model.signInEnabled.observe(owner) {}
        model.emailNotVerified.observe(owner) {}

        model.setEmailValue(context, "user@example.com")
        model.setPasswordValue(context, "Wrong-pass12!")
        // signInEnabled is already true right after the two fields are set, with no wait.
        assertEquals(true, model.signInEnabled.value)
        // A wrong password for a verified account maps to INVALID_CREDENTIALS under the password
        // and leaves the session unauthorized.
        model.signIn(context)
        settleUntil { model.passwordHint.value.orEmpty().isNotEmpty() }
        assertEquals(text(R.string.INVALID_CREDENTIALS), model.passwordHint.value)
        assertFalse(session.isAuthorized())

        model.setEmailValue(context, "fresh@example.com")
        model.setPasswordValue(context, "Strong-pass1!")
        // The right password for an unverified account opens the verification dialog instead, with
        // no email hint.
        model.signIn(context)
        settleUntil { model.emailNotVerified.value == true }
        assertEquals(true, model.emailNotVerified.value)
        assertEquals("", model.emailHint.value)
    }

    @Test
    fun logOutForgetsTheTokenTheCacheAndTheStoredUser() {
        // The log-out below also ends the Facebook session, which needs the SDK started first.
        startFacebook()
        account("user@example.com", "Strong-pass1!", verified = true)
        runBlocking {
            session.login("user@example.com", "Strong-pass1!")
            // Waiting for the first Success means the user has been fetched and stored, so the
            // database row and the fresh USER cache entry exist before logout.
            userRepository.getUser().first { it is Resource.Success }
            assertEquals("user@example.com", database.userDao().loadDirectly().email)
            assertFalse(cacheService.isExpired(CacheEntry.USER))

            // Log-out must remove the token and the stored user row, and mark the USER cache entry
            // expired.
            session.logout()
            assertFalse(session.isAuthorized())
            assertEquals(null, database.userDao().loadDirectly())
            assertTrue(cacheService.isExpired(CacheEntry.USER))
        }
    }

    @Test
    fun googleSignInExchangesTheCodeThenCreatesTheProfileOfANewAddressOrEndsTheOnboardingOfAnOnboardedOne() {
        startFacebook() // the log-out between the accounts logs out of Facebook too
        onboarded("done@example.com")
        val model = LogInViewModel(userRepository, LanguageService(context), analytics, watcher, resources).withSession()
        val toCreateProfile = model.goToCreateProfile.fired()
        val toOutro = model.goToOnboardingOutro.fired()
        // An address with no onboarded account leads to profile creation and leaves the session
        // authorized.
        model.continueWithGoogle("new@example.com")
        settleUntil { toCreateProfile() }
        assertTrue(toCreateProfile())
        assertTrue(session.isAuthorized())
        // the log-in's language check runs beside it and stores the user once more
        settleUntil { model.viewModelScope.coroutineContext.job.children.none { it.isActive } }

        // Signed out between accounts, the same model is reused for the onboarded address, which
        // goes to the onboarding outro instead.
        runBlocking { session.logout() }
        model.continueWithGoogle("done@example.com")
        settleUntil { toOutro() }
        assertTrue(toOutro())
    }

    @Test
    fun facebookSignInExchangesTheTokenThenOnboardsANewAddressOrFinishesForAnOnboardedOne() {
        startFacebook()
        onboarded("done@example.com")
        val model = FacebookViewModel(userRepository, analytics).withSession()
        // Both events are observed before the calls, since either could fire.
        val toOnboarding = model.onboarding.fired()
        val done = model.done.fired()
        // A new address continues to onboarding; the onboarded one, after the log-out, finishes
        // with done.
        model.continueWithCode("new@example.com")
        settleUntil { toOnboarding() }
        assertTrue(toOnboarding())

        runBlocking { session.logout() }
        model.continueWithCode("done@example.com")
        settleUntil { done() }
        assertTrue(done())
    }
}
