/*
 * Exercises the app's Room database as DatabaseModule builds it. The tests cover storing the user
 * and queued routine results, upgrading a file rolled back to schema 20, and the sync pass that
 * sends queued results to the backend. Every open() shares one CacheService with the module, so
 * cache changes made during the upgrade are visible to the test. Each test closes its database
 * before it ends. The migration test closes the file and reopens it so that Room runs the upgrade
 * on the second open.
 */
package com.jaldetia.valmevo.data.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.connectToInternet
import com.jaldetia.valmevo.di.DatabaseModule
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.watcher.DefaultNetworkConnectivityWatcher
import com.jaldetia.valmevo.retrofit
import com.jaldetia.valmevo.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val module = DatabaseModule()
    private val cache: CacheService =
        module.provideCacheService(context, module.provideBackendDataService(context))

    /**
     * Each call builds a new instance over the same database file. Closing one instance and
     * opening another therefore reads back what the first one wrote.
     */
    private fun open(): AppDatabase = module.provideAppDatabase(context, cache)

    private val user = User(
        7, null, null, null, null, false, true, "a@b.example", true, null, true, false, false,
        false, true, false, false, "Ada", null, UserGender.FEMALE, null, listOf(2, 5), listOf(1),
        listOf(3), null, 170f, null, null, true
    )

    @Test
    fun freshDatabaseStoresTheUserAndEveryQueuedRoutineResult() = runBlocking {
        val db = open()
        db.userDao().save(user)
        // load() is a Flow, and first() takes its current value. Equality confirms that every
        // field, lists included, survives the round trip.
        assertEquals(user, db.userDao().load().first())

        // The sync worker resends every queued result; each insert (id 0) gets its own row.
        db.remoteRoutineDao().insertData(CompleteCustomRoutineRequest(duration = 60))
        db.remoteRoutineDao().insertData(CompleteCustomRoutineRequest(duration = 90))
        // Two inserts come back as [60, 90], in insertion order.
        assertEquals(listOf(60, 90), db.remoteRoutineDao().loadAll().map { it.duration })
        db.close()
    }

    @Test
    fun version20DatabaseMigratesToTheCurrentSchema() = runBlocking {
        // A version 20 database: today's tables without what 20 -> 21 adds.
        open().apply {
            openHelper.writableDatabase.apply {
                execSQL("DROP TABLE device_group")
                execSQL("DROP TABLE update_user_device_group_ids")
                execSQL("ALTER TABLE device DROP COLUMN group_id")
                execSQL("ALTER TABLE user DROP COLUMN device_group_ids")
                execSQL("ALTER TABLE routine DROP COLUMN device_group_id")
                execSQL("ALTER TABLE exercise DROP COLUMN device_group_id")
                // The old table holds the ids as the text '4,6'. After the upgrade they must read
                // back as the list [4, 6].
                execSQL("INSERT INTO update_user_device_ids (id, device_ids) VALUES (1, '4,6')")
                // Setting the SQLite user version to 20 is what makes Room migrate on the next
                // open. The instance is closed first so that the reopen starts from the file.
                version = 20
            }
            close()
        }
        // USER is marked fresh before the upgrade. The check after reopening shows that the
        // migration itself expires it.
        cache.touch(CacheEntry.USER)

        val db = open()
        assertEquals(listOf(4, 6), db.updateUserDeviceIdsDao().getUpdateUserDeviceIds()?.deviceIds)
        // After the upgrade, device_group exists and is empty.
        assertEquals(emptyList<Any>(), db.deviceGroupDao().load().first())
        assertTrue(cache.isExpired(CacheEntry.USER))
        db.close()
    }

    /** The sync worker's pass: a result the backend can't be reached for stays queued until a later pass sends it. */
    @Test
    fun aQueuedRoutineResultStaysUntilTheBackendTakesIt() = runBlocking {
        val db = open()
        context.connectToInternet()
        val storage = SessionStorage(context.getSharedPreferences("session", 0))
        val backend = BackendServer.start(0)
        // Started on a free port and stopped at once, so any call to its address fails to connect.
        val unreachable = BackendServer.start(0).apply { stop() }
        fun useCase(server: BackendServer) =
            CompleteCustomRoutineUseCase(server.retrofit(storage).create(ValmevoService::class.java), db.remoteRoutineDao(), DefaultNetworkConnectivityWatcher(context))
        // Both use cases build their clients over this same storage, so the session set up here
        // applies to later sends through backend.
        backend.signIn(storage)
        useCase(backend).insertData(CompleteCustomRoutineRequest(duration = 60))

        // A pass against the unreachable server keeps the 60-second result queued. The next pass,
        // against the live backend, sends it and empties the queue.
        useCase(unreachable).syncDataAndDelete()
        assertEquals(listOf(60), db.remoteRoutineDao().loadAll().map { it.duration })
        useCase(backend).syncDataAndDelete()
        assertEquals(emptyList<Int>(), db.remoteRoutineDao().loadAll().map { it.duration })
        backend.stop()
        db.close()
    }
}
