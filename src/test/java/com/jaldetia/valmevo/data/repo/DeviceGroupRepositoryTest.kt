/*
 * Checks that DeviceGroupRepository serves device groups from its Room table while the cache entry
 * is fresh, and fetches again once the cache is cleared. The interceptor answers every request
 * with one JSON group and counts the calls. fetches therefore records how often the repository
 * actually went to the network.
 */
package com.jaldetia.valmevo.data.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.di.DatabaseModule
import com.jaldetia.valmevo.di.NetworkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceGroupRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new test instance per test, so the count starts at 0 each time.
     */
    private var fetches = 0

    /** The backend's device-group list, counting each request. */
    private val backend = Interceptor { chain ->
        fetches++
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""[{"id":3,"order":1,"name":"Rollers","image":"r.png","category":"RECOVERY"}]""".toResponseBody())
            .build()
    }

    @Test
    fun cachedGroupsAreServedWithoutAnotherFetchUntilTheCacheIsForgotten() = runBlocking {
        val module = DatabaseModule()
        val cache = module.provideCacheService(context, module.provideBackendDataService(context))
        val service = NetworkModule.provideValmevoService(
            NetworkModule.provideRetrofit(OkHttpClient.Builder().addInterceptor(backend).build())
        )
        val repository = DeviceGroupRepository(service, module.provideAppDatabase(context, cache).deviceGroupDao(), cache)
        // getAll(false) emits a stream of Resource values. The helper waits for the first Success,
        // skips anything before it, and returns that Success's data.
        suspend fun groups() = (repository.getAll(false).first { it is Resource.Success } as Resource.Success).data

        assertEquals(listOf("Rollers"), groups().map { it.name })
        assertEquals(listOf("Rollers"), groups().map { it.name })
        // Two reads, one request: the first read stored the group and marked the cache fresh, so
        // the second read came from the database.
        assertEquals(1, fetches)

        // forgetAll drops the freshness, so the next read goes back to the network and fetches
        // rises to 2.
        cache.forgetAll()
        groups()
        assertEquals(2, fetches)
    }
}
