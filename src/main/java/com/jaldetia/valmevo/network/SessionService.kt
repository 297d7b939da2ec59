/*
 * Manages the user's sign-in session against the backend: email/password login, Google and
 * Facebook code exchange, sign-up, and logout. Each login path turns the network response into a
 * Try, and on success stores the access token in SessionStorage and adds a Sentry breadcrumb.
 * Failures come back as Try.Failure, and this includes exceptions thrown while handling a success.
 * Logout undoes the session state held by every injected collaborator. A session exists exactly
 * while SessionStorage holds a token.
 */
package com.jaldetia.valmevo.network

import android.content.Context
import com.facebook.login.LoginManager
import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.db.AppDatabase
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository
import com.jaldetia.valmevo.network.models.AuthResponse
import com.jaldetia.valmevo.network.models.FacebookAuthToken
import com.jaldetia.valmevo.network.models.LoginRequest
import com.jaldetia.valmevo.network.models.SignUpRequest
import com.jaldetia.valmevo.network.models.ThirdPartyAuthResponse
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Sign In/Up and all things related to session holding.
 */
@Singleton
class SessionService
@Inject constructor(
    @ApplicationContext private val context: Context,
    private val valmevoService: ValmevoService,
    private val sessionStorage: SessionStorage,
    private val firebaseService: FirebaseService,
    private val cacheService: CacheService,
    private val appDatabase: AppDatabase,
    private val analytics: UserAnalytics,
    private val onboardingRepository: OnboardingRepository,
    private val notificationsManager: NotificationsManager
) {
    // This only checks that a token is stored locally; it does not check with the server that the
    // token is still valid.
    fun isAuthorized() = sessionStorage.getToken() != null

    // The token is forgotten before the database is wiped. If an earlier step throws, later steps
    // such as the table wipe are skipped.
    suspend fun logout() {
        LoginManager.getInstance().logOut()
        firebaseService.removeUserToken()
        cacheService.forgetAll()
        sessionStorage.forgetToken()
        onboardingRepository.clear()
        notificationsManager.reset()
        // Running on the IO dispatcher keeps the blocking wipe of every table off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            appDatabase.clearAllTables()
        }
        // Make Google forget that we're logged in.
        Google.makeClient(context).signOut().await()
        analytics.resetOnLogout()
    }

    // Our own Auth
    suspend fun login(email: String, password: String): Try<Unit> {
        return valmevoService.signIn(LoginRequest(email, password))
            .log(LOGIN_TAG)
            .asTry()
            .let {
                // This return exits login itself, so let yields no value of its own. Exceptions
                // thrown while storing the token become a Failure instead of propagating.
                return try {
                    when (it) {
                        is Try.Success -> {
                            // The token is stored before Success is returned, so isAuthorized is
                            // already true when the caller sees the result.
                            processOurAuthSuccess(it.data)
                            Try.Success(Unit)
                        }
                        is Try.Failure -> Try.Failure(it.error)
                    }
                } catch (exception: Exception) {
                    Try.Failure(exception.asError())
                }
            }
    }

    // Google
    suspend fun authWithGoogle(authCode: String): Try<ThirdPartyAuthResult> {
        // The scope string and the remaining arguments are passed through unchanged.
        return valmevoService.googleAuth(
            authCode,
            "email https://www.googleapis.com/auth/userinfo.email openid",
            1,
            "none"
        )
            .log(GOOGLE_TAG)
            .asTry()
            .let {
                return try {
                    when (it) {
                        is Try.Success -> {
                            // The result carries userExisted from the response, so the caller can
                            // tell a newly created account from an existing one.
                            Try.Success(processThirdPartyAuthSuccess(GOOGLE_TAG, it.data))
                        }
                        is Try.Failure -> Try.Failure(it.error)
                    }
                } catch (exception: Exception) {
                    Try.Failure(exception.asError())
                }
            }
    }

    // Facebook
    suspend fun authWithFacebook(authCode: String): Try<ThirdPartyAuthResult> {
        // This follows the same flow as the Google path, but sends the code wrapped in a
        // FacebookAuthToken.
        return valmevoService.facebookAuth(FacebookAuthToken(authCode))
            .log(FACEBOOK_TAG)
            .asTry()
            .let {
                return try {
                    when (it) {
                        is Try.Success -> {
                            Try.Success(processThirdPartyAuthSuccess(FACEBOOK_TAG, it.data))
                        }
                        is Try.Failure -> Try.Failure(it.error)
                    }
                } catch (exception: Exception) {
                    Try.Failure(exception.asError())
                }
            }
    }

    // Unlike login, a successful sign-up stores no token, so isAuthorized stays false until a
    // later login.
    suspend fun signUp(email: String, password: String): Try<Unit> {
        return valmevoService.signUp(SignUpRequest(email, password))
            .log(SIGNUP_TAG)
            .asTry()
    }

    private fun processOurAuthSuccess(authResponse: AuthResponse) {
        Timber.d("Authentication succeeded")
        sessionStorage.setToken(authResponse.accessToken)
        logAboutAuthToSentry("Authenticated via our own credentials.")
    }

    // The service name is used in the debug log and in the breadcrumb, for example "Authenticated
    // via Google.".
    private fun processThirdPartyAuthSuccess(service: String, authResponse: ThirdPartyAuthResponse):
        ThirdPartyAuthResult {
        Timber.d("$service succeeded")
        sessionStorage.setToken(authResponse.accessToken)
        logAboutAuthToSentry("Authenticated via $service.")
        return ThirdPartyAuthResult(authResponse.userExisted)
    }

    // The breadcrumb is attached to Sentry events captured afterwards, which gives their reports
    // an auth-category INFO trail.
    private fun logAboutAuthToSentry(message: String) {
        val sentryBreadcrumb = Breadcrumb()
        sentryBreadcrumb.category = "auth"
        sentryBreadcrumb.message = message
        sentryBreadcrumb.level = SentryLevel.INFO
        Sentry.addBreadcrumb(sentryBreadcrumb)
    }

    // These values are the tags passed to log. The Google and Facebook tags also serve as the
    // service name in breadcrumb messages.
    companion object {
        const val LOGIN_TAG = "LogIn"
        const val SIGNUP_TAG = "SignUp"
        const val FACEBOOK_TAG = "Facebook"
        const val GOOGLE_TAG = "Google"
    }
}
