/*
 * Serves device records by combining a local DAO, a backend service and a cache tracker that all
 * share one cache entry. The list and single-device flows are wrapped by
 * cacheService.withBackendUpdates under that entry, and clearAndSave touches the same entry after
 * replacing the stored rows, so isCacheExpired reflects the latest save. Model-number lookups and
 * plain queries run the DAO on the IO dispatcher. Firmware work is split into a backend check call
 * and a download flow, which reports through a listener on the download interceptor, compares the
 * file hash and writes the file to app-private storage.
 */
package com.jaldetia.valmevo.data.repo

import android.content.Context
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.common.firebase.FirebaseAnalyticsService
import com.jaldetia.valmevo.data.dao.DeviceDao
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.extensions.hash
import com.jaldetia.valmevo.network.DownloadInterceptor
import com.jaldetia.valmevo.network.FileDownloadService
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.FirmwareUpdateRequest
import com.jaldetia.valmevo.network.models.FirmwareUpdateResponse
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt provides a single instance, so every caller works against the same cache entry and the same
 * injected interceptor.
 */
@Singleton
class DeviceRepository @Inject constructor(
    internal val valmevoService: ValmevoService,
    private val fileDownloadService: FileDownloadService,
    internal val deviceDao: DeviceDao,
    @ApplicationContext private val context: Context,
    private val cacheService: CacheService,
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
    private val downloadInterceptor: DownloadInterceptor,
) {

    /**
     * forceFetch is passed to DeviceRepoResourceFlow, which receives this repository and is
     * invoked with the flow collector as its argument.
     */
    fun getAll(
        forceFetch: Boolean
    ): Flow<Resource<List<Device>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow { DeviceRepoResourceFlow(this@DeviceRepository, forceFetch)(this) }
    }

    fun getById(
        deviceId: Int,
        forceFetch: Boolean
    ): Flow<Resource<Device>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        getByIdResource(deviceId, forceFetch)
    }

    /**
     * Each of these model-specific lookups does the same work as getDeviceIdByType with a fixed
     * BleDeviceType, querying the DAO by that type's model number on the IO dispatcher.
     */
    suspend fun getVenomGoId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.VENOM_GO.modelNumber)
    }

    suspend fun getVenom2Id() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.VENOM_2.modelNumber)
    }

    suspend fun getNormatec2Id() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_2.modelNumber)
    }

    suspend fun getNormatec2ProId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_2_PRO.modelNumber)
    }

    suspend fun getNormatec3Id() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_3.modelNumber)
    }

    suspend fun getNormatec3ChinaJapanId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_3_CHINA_JAPAN.modelNumber)
    }

    suspend fun getNormatecGoId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_GO.modelNumber)
    }

    suspend fun getNormatecEliteId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_ELITE.modelNumber)
    }

    suspend fun getNormatecPremierEuId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_PREMIER_EU.modelNumber)
    }

    suspend fun getNormatecPremierChinaJapanId() = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN.modelNumber)
    }

    suspend fun getDeviceIdByType(deviceType: BleDeviceType) = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceIdByModelNumber(deviceType.modelNumber)
    }

    /**
     * A null model number is passed to the DAO unchanged.
     */
    suspend fun getDeviceByModelNumber(modelNumber: Int?) = withContext(Dispatchers.IO) {
        deviceDao.selectDeviceByModelNumber(modelNumber)
    }

    fun getAllOrdered(
        forceFetch: Boolean
    ): Flow<Resource<List<Device>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow { emitOrderedDevices(this, forceFetch) }
    }

    /**
     * This overload takes a list of ids and emits one Resource holding the whole list, not one per
     * id.
     */
    fun getById(
        ids: List<Int>,
        forceFetch: Boolean
    ): Flow<Resource<List<Device>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow { emitById(this, ids, forceFetch) }
    }

    /**
     * The order matters: rows are replaced first, and only then is the cache entry touched, so a
     * failed DAO write leaves the entry's age as it was. The analytics user property is updated
     * last, after both.
     */
    internal suspend fun clearAndSave(data: List<Device>) {
        deviceDao.clearAndSave(data)
        cacheService.touch(MY_CACHE_ENTRY)
        firebaseAnalyticsService.setUserPropertyDevices()
    }

    /**
     * This reads the same entry that clearAndSave touches, so it turns false again after each
     * save.
     */
    internal fun isCacheExpired() = cacheService.isExpired(MY_CACHE_ENTRY)

    /**
     * The ApiResponse is returned as is, so callers must handle its success and error cases
     * themselves.
     */
    suspend fun checkDeviceFirmware(
        data: List<FirmwareUpdateRequest>
    ): ApiResponse<List<FirmwareUpdateResponse>> = withContext(Dispatchers.IO) {
        val result = valmevoService.checkDeviceFirmware(data)
        Timber.d("firmware update fw response: $result")
        return@withContext result
    }

    /**
     * The flow stays open after the download until the channel is closed, either by the callback
     * or by the collector cancelling. Closing removes the interceptor listener.
     */
    fun getFirmwareFile(
        url: String,
        fileHash: String,
        isMcu: Boolean = true,
    ) =
        callbackFlow<FirmwareDownloadStatus> {

            // The listener is registered before the download starts, so the callback can receive
            // interceptor events for this request.
            val callback = FirmwareDownloadCallback(this)
            downloadInterceptor.setListener(callback)
            var localOutputStream: FileOutputStream? = null

            try {
                val responseBody = fileDownloadService.downloadFile(url)
                // The whole body is read into memory because the hash check needs all the bytes
                // before anything is written.
                val fileData = responseBody.bytes()

                // Only store the download when its hash matches the expected one
                val fileHashCalculated = fileData.hash
                // The comparison ignores case, so an expected and a computed hash that differ only
                // in letter case still match.
                if (!fileHash.equals(fileHashCalculated, true)) {
                    trySend(FirmwareDownloadStatus.Verifying(false))
                    // Cancelling the producer scope ends the flow, and awaitClose then runs its
                    // cleanup. No file is written.
                    cancel(CancellationException("file not valid"))
                } else {
                    trySend(FirmwareDownloadStatus.Verifying(true))

                    // The name depends only on isMcu, so each download of the same kind replaces
                    // the earlier file, because MODE_PRIVATE truncates an existing file.
                    val fileName = if (isMcu) "test.bin" else "test.zip"
                    localOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                    localOutputStream.write(fileData)
                    callback.onFinish(File(context.filesDir, fileName))
                }

            } catch (e: Exception) {
                // Any exception from the download, hashing or writing reports the exception's
                // message and closes the flow through the callback.
                callback.onFailed(e.localizedMessage)
            } finally {
                // The stream is closed here even when the write throws. It stays null when the
                // hash check failed.
                localOutputStream?.close()
            }

            // This suspends until the channel closes, then removes the listener so the interceptor
            // does not keep this flow's callback.
            awaitClose { downloadInterceptor.removeListener() }
        }.flowOn(Dispatchers.IO)

    suspend fun getAllDevices() = withContext(Dispatchers.IO) {
        return@withContext deviceDao.selectAll()
    }

    suspend fun getDevicesByGroupId(groupId: Int) = withContext(Dispatchers.IO) {
        return@withContext deviceDao.selectDevicesByGroupId(groupId)
    }

    companion object {
        /**
         * This is the one key used by every withBackendUpdates, touch and isExpired call in this
         * class.
         */
        private val MY_CACHE_ENTRY = CacheEntry.DEVICES
    }
}
