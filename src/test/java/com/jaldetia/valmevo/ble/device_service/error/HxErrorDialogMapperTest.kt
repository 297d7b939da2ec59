/*
 * Checks that HxErrorDialogMapper shows each error dialog only once, with the rules traced below.
 * The same code twice in a row gives null the second time. The critical error shows again after
 * other codes have come in between. Low battery stays suppressed, even across NO_ERROR, until
 * reset() clears what was shown.
 */
package com.jaldetia.valmevo.ble.device_service.error

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HxErrorDialogMapperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The ResourceProvider wraps the real context, so dialog titles compare against the app's own
     * string resources.
     */
    private val mapper = HxErrorDialogMapper(ResourceProvider(context))

    @Test
    fun aRepeatedErrorShowsOneDialogAndBatteryWarningsShowOncePerSession() {
        val critical = mapper.map(BleValmevoXError.CRITICAL_DEVICE_ERROR_2)
        assertEquals(context.getString(R.string.Valmevo_X__error_detected_title), critical?.title)
        assertNull(mapper.map(BleValmevoXError.CRITICAL_DEVICE_ERROR_2))

        assertNotNull(mapper.map(BleValmevoXError.LOW_BATTERY_5))
        assertNull(mapper.map(BleValmevoXError.NO_ERROR))
        assertNull(mapper.map(BleValmevoXError.LOW_BATTERY_5))
        assertNotNull(mapper.map(BleValmevoXError.CRITICAL_DEVICE_ERROR_2))

        mapper.reset()
        assertNotNull(mapper.map(BleValmevoXError.LOW_BATTERY_5))
    }
}
