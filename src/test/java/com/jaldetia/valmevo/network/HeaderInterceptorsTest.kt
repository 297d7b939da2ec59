/*
 * Checks which headers the app's interceptors add. A request runs through AuthHeaderInterceptor
 * and ApiVersionHeaderInterceptor and is caught by a last interceptor that answers 200 without
 * reaching the network. The request carries a Retrofit Invocation tag naming a ValmevoService
 * method, so the headers can be decided per method. getUser gets the bearer token, signIn does
 * not, and both carry the API version header.
 */
package com.jaldetia.valmevo.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Invocation

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorsTest {

    private val storage = SessionStorage(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session", 0)
    ).apply { setToken("t0k3n") }

    /** Sends a request for the given ValmevoService method and returns it as it left the app. */
    private fun sent(methodName: String): Request {
        var seen: Request? = null
        // Interceptors run in the order added, so the capturing one sees the request after both
        // headers have been applied.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(storage))
            .addInterceptor(ApiVersionHeaderInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        // Invocation.of needs a method and its arguments. The argument list is empty because no
        // call goes through Retrofit here.
        val method = ValmevoService::class.java.methods.first { it.name == methodName }
        val request = Request.Builder().url("https://api.backend.example/v1/x")
            .tag(Invocation::class.java, Invocation.of(method, emptyList<Any>()))
            .build()
        client.newCall(request).execute().close()
        // The last interceptor sets seen during execute(), so it is non-null once execute()
        // returns.
        return seen!!
    }

    @Test
    fun bearerTokenOnlyOnMethodsThatRequireAuth() {
        assertEquals("Bearer t0k3n", sent("getUser").header("Authorization"))
        assertNull(sent("signIn").header("Authorization"))
        assertEquals("2.6.1", sent("signIn").header(ApiVersionHeaderInterceptor.API_VERSION_HEADER))
    }
}
