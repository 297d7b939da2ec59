/*
 * Derives Firebase Analytics user properties from the stored user and device records. Each setter
 * launches its own IO coroutine in the held scope and loads the user and devices from the DAOs
 * when none are passed. It then builds a string and sets one or more named properties.
 * setAllUserPropertiesForUser loads both records once and shares them with three setters, and the
 * timezone setter needs no instance.
 */
package com.jaldetia.valmevo.common.firebase

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jaldetia.valmevo.common.extensions.getTimezoneCode
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.data.dao.DeviceDao
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.User
import java.util.ArrayList
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class FirebaseAnalyticsService(private val userDao: UserDao,
                               private val deviceDao: DeviceDao,
                               val coroutineScope: CoroutineScope = GlobalScope) {

    /**
     * Injection uses GlobalScope, while the primary constructor accepts any other scope.
     */
    @Inject
    constructor(userDao: UserDao, deviceDao: DeviceDao) : this(userDao, deviceDao, GlobalScope)

    /**
     * The helpers launch in coroutineScope, not in this coroutine, so the returned Job does not
     * wait for them; a null user or device list makes each helper query its DAO again.
     */
    fun setAllUserPropertiesForUser(): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            val user = userDao.loadDirectly()
            val devices = deviceDao.loadDirectly()

            setUserPropertyConnectedServices(user)
            setUserPropertyDevices(user, devices)
            setUserPropertyTestGroup(user)
        }
    }

    companion object {
        fun setUserPropertyTimezone() {
            Firebase.analytics.setUserProperty("Timezone", TimeZone.getDefault().getTimezoneCode().toString())
        }
    }

    /**
     * Each enabled service adds its code plus ';', so codes a and b give "a;b;". No enabled
     * service gives an empty string, and a missing user sets nothing.
     */
    private fun setUserPropertyConnectedServices(u: User? = null): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            val user = u ?: userDao.loadDirectly() ?: return@launch

            var propertyValue = ""
            for (service in ThirdPartyService.entries) {
                if (service.isEnabled(user)) {
                    propertyValue += service.code + ";"
                }
            }
            Firebase.analytics.setUserProperty("ConnectedServices", propertyValue)
        }
    }

    private fun setUserPropertyTestGroup(u: User? = null): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            val user = u ?: userDao.loadDirectly()
            // Only an existing user whose lowercased email ends with the fixed domain gets "true".
            val propertyValue = user?.run { if (email.lowercase().endsWith("@vendor.example")) "true" else "false" } ?: "false"
            Firebase.analytics.setUserProperty("ValmevoTestGroup", propertyValue)
        }
    }

    fun setUserPropertyDevices(u: User? = null, d: List<Device>? = null): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            val user = u ?: userDao.loadDirectly()
            val devices = d ?: deviceDao.loadDirectly()

            // Nothing is set when either record is missing, and device ids with no matching device
            // are skipped.
            if (user != null && devices != null) {
                val devicesList = arrayListOf<DeviceModel>()

                for (userDeviceId in user.deviceIds) {
                    val userDevice = devices.find { it.id == userDeviceId }

                    userDevice?.let {
                        devicesList.add(DeviceModel.getByName(userDevice.name))
                    }
                }

                // Every group is written, with an empty string when the user has no device in it.
                for (deviceModelGroup in DeviceModelGroup.entries) {
                    Firebase.analytics.setUserProperty(deviceModelGroup.groupName, getDevicesCodeStringListWithGroup(devicesList, deviceModelGroup))
                }
            }
        }
    }

    /**
     * Joins codes without a separator in the user's device order, so codes X then Y give "XY".
     */
    private fun getDevicesCodeStringListWithGroup(
        devicesList: ArrayList<DeviceModel>,
        deviceModelGroup: DeviceModelGroup
    ): String {
        var deviceCodeString = ""
        for (device in devicesList) {
            if (device.deviceModelGroup == deviceModelGroup) {
                deviceCodeString += device.deviceCode
            }
        }
        return deviceCodeString
    }
}
