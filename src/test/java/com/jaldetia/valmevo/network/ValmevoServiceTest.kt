/*
 * Runs the app's Retrofit ValmevoService over the interceptors that NetworkModule installs. Only
 * the base URL is changed, pointing at a BackendServer started on a free port and stopped after
 * each test. One account is walked through sign-up, email verification from the mailed link, a
 * failed and then a successful sign-in, and a user read that needs the returned token in storage.
 */
package com.jaldetia.valmevo.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.di.NetworkModule
import com.jaldetia.valmevo.network.models.LoginRequest
import com.jaldetia.valmevo.network.models.SignUpRequest
import com.jaldetia.valmevo.network.models.VerificationToken
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The app's ValmevoService, built as NetworkModule builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ValmevoServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = BackendServer.start(0)
    private val storage = SessionStorage(context.getSharedPreferences("session", 0))
    /**
     * newBuilder keeps the client, converters and call adapters from NetworkModule and replaces
     * only the base URL.
     */
    private val service = NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient(
            AuthHeaderInterceptor(storage), AcceptLanguageHeaderInterceptor(LanguageService(context)), ApiVersionHeaderInterceptor()
        )
    ).newBuilder().baseUrl(backend.baseUrl()).build().create(ValmevoService::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun signsUpLogsInAndReadsTheUser() = runBlocking {
        assertTrue(service.signUp(SignUpRequest("user@example.com", "Strong-pass1!")) is ApiResponse.Success)
        // The verification token is whatever follows "token=" in the last mailed verification
        // link.
        val link = backend.mailLog().last { "email-verification" in it }
        assertTrue(service.verifyEmail(VerificationToken(link.substringAfter("token="))) is ApiResponse.Success)

        val wrong = service.signIn(LoginRequest("user@example.com", "Wrong-pass12!"))
        // A wrong password comes back as ApiResponse.Failure.Error. asError maps its error body to
        // InvalidCredentials.
        assertEquals(HttpResponse.InvalidCredentials, (wrong as ApiResponse.Failure.Error).asError().response)

        val auth = service.signIn(LoginRequest("user@example.com", "Strong-pass1!")) as ApiResponse.Success
        // The token is stored after the service was built and before getUser is called. The
        // Authorization header is therefore taken from storage at request time.
        storage.setToken(auth.data!!.accessToken)
        assertEquals("user@example.com", (service.getUser() as ApiResponse.Success).data!!.email)
    }
}
