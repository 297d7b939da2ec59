/*
 * Drives a NormatecGoServiceBinder through a series of device-state notifications and checks the
 * screen state it publishes after each one. The binder is assembled by reflection. build maps each
 * constructor parameter type to a value: the shared context and cache, a Room DAO, a TestScope,
 * the Unconfined dispatcher, or a do-nothing proxy for any other interface. A concrete class is
 * built recursively instead.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valmevo.ble.device_managers.normatec_go.BleNormatecState
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.di.DatabaseModule
import com.jaldetia.valmevo.ui.routines.ScreenState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NormatecGoServiceBinderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = DatabaseModule()
    /**
     * One cache is made here and handed both to the database and, through build, to any
     * constructor that asks for a CacheService. The binder and the database therefore share a
     * single instance.
     */
    private val cache = database.provideCacheService(context, database.provideBackendDataService(context))
    private val db = database.provideAppDatabase(context, cache)

    /**
     * Builds the binder from the app's own classes over the app's database. Collaborators it
     * never reaches here (the backend service, analytics) are interfaces answered by a proxy that
     * does nothing.
     */
    private fun build(type: Class<*>): Any = when {
        type == Context::class.java -> context
        type == CoroutineScope::class.java -> TestScope()
        type == CoroutineDispatcher::class.java -> Dispatchers.Unconfined
        type == CacheService::class.java -> cache
        // A DAO comes from the database itself. It is the first public no-argument method on the
        // database class whose return type is exactly the requested type.
        type.name.endsWith("Dao") -> db.javaClass.methods.first { it.returnType == type && it.parameterCount == 0 }.invoke(db)
        // The proxy answers hashCode and equals by identity, and every other call returns null. A
        // method with a primitive return type would throw when that null is unboxed, so only
        // collaborators whose called methods return objects or nothing can be left to the proxy.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> null
            }
        }
        else -> type.constructors
            .filter { c -> c.parameterTypes.none { it.name.endsWith("DefaultConstructorMarker") } }
            .maxBy { it.parameterCount }
            .let { c -> c.newInstance(*c.parameterTypes.map(::build).toTypedArray()) }
    }

    /**
     * For a concrete class, constructors that take a DefaultConstructorMarker are skipped. The
     * remaining constructor with the most parameters is called, with each argument built the same
     * way. This field must be declared after cache and db, because build reads them and Kotlin
     * initialises properties in declaration order.
     */
    private val binder = build(NormatecGoServiceBinder::class.java) as NormatecGoServiceBinder

    @Test
    fun deviceStateNotificationsMoveTheRoutineScreen() {
        // A pause reported before the routine started keeps the initial screen.
        binder.onDeviceStateChanged(BleNormatecState.PAUSE)
        // Traced sequence: PAUSE gives Initial, RUN gives Running, PAUSE gives Paused, FINISH
        // leaves it Paused, and READY returns it to Initial. A pause only moves the screen once a
        // run has begun.
        assertEquals(ScreenState.Initial, binder.state.value.screenState)

        binder.onDeviceStateChanged(BleNormatecState.RUN)
        assertEquals(ScreenState.Running, binder.state.value.screenState)
        binder.onDeviceStateChanged(BleNormatecState.PAUSE)
        assertEquals(ScreenState.Paused, binder.state.value.screenState)
        // Finishing on the device leaves the screen to the remaining time.
        binder.onDeviceStateChanged(BleNormatecState.FINISH)
        // FINISH alone does not change screenState. Only the later READY resets the screen to
        // Initial.
        assertEquals(ScreenState.Paused, binder.state.value.screenState)
        binder.onDeviceStateChanged(BleNormatecState.READY)
        assertEquals(ScreenState.Initial, binder.state.value.screenState)
    }
}
