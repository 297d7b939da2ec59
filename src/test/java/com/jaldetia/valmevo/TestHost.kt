package com.jaldetia.valmevo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import com.jaldetia.valmevo.di.NetworkModule
import com.jaldetia.valmevo.network.AuthHeaderInterceptor
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.LoginRequest
import com.jaldetia.valmevo.network.models.SignUpRequest
import com.jaldetia.valmevo.network.models.VerificationToken
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import java.lang.reflect.Proxy
import com.skydoves.sandwich.ApiResponse
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubs.backend.BackendServer

// The phone around the app, shared by the tests and the start command.

/** A phone with internet: the default network reports the INTERNET capability (and VALIDATED, which WorkManager's CONNECTED asks, where [validated]). */
fun Context.connectToInternet(validated: Boolean = false) {
    val connectivity = getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/** Runs the main looper, where the app's coroutines resume, until [done] or [millis] while background work goes on. */
fun settleUntil(millis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/** The semantics nodes of every Compose root in this view tree, level by level. */
fun View.semanticsNodes(): List<SemanticsNode> = when (this) {
    is RootForTest -> generateSequence(listOf(semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
    else -> emptyList()
}

/** The app's Retrofit as NetworkModule builds it, pointed at the backend stand-in and sending [storage]'s token. */
fun BackendServer.retrofit(storage: SessionStorage): Retrofit =
    NetworkModule.provideRetrofit(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(storage)).build())
        .newBuilder().baseUrl(baseUrl()).build()

/** A verified account on the backend stand-in (through the link it mails), signed in: [storage] then sends its token. */
fun BackendServer.signIn(storage: SessionStorage, email: String = "user@example.com"): Unit = runBlocking {
    retrofit(storage).create(ValmevoService::class.java).run {
        signUp(SignUpRequest(email, "Strong-pass1!"))
        verifyEmail(VerificationToken(mailLog().last { email in it && "email-verification" in it }.substringAfter("token=")))
        storage.setToken((signIn(LoginRequest(email, "Strong-pass1!")) as ApiResponse.Success).data!!.accessToken)
    }
}

/** Analytics goes to a third-party service; its calls are dropped here. */
fun droppedAnalytics(): UserAnalytics =
    Proxy.newProxyInstance(UserAnalytics::class.java.classLoader, arrayOf(UserAnalytics::class.java)) { _, _, _ -> null } as UserAnalytics
