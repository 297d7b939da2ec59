/*
 * Uploads a local image file to the backend as a multipart part and returns the resulting Upload
 * as a Try.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.model.Upload
import com.jaldetia.valmevo.network.ValmevoService
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Wildcard image type sent as the part's content type, whatever the actual file format.
 */
private const val mediaType = "image/*"

/**
 * Form field name the part is sent under.
 */
private const val name = "file"

@Singleton
class MediaRepository @Inject constructor(
    private val valmevoService: ValmevoService
) {
    /**
     * The file body is streamed when the request is written, not read here.
     */
    suspend fun uploadImage(path: String): Try<Upload> =
        File(path).let { file ->
            MultipartBody.Part.createFormData(
                name,
                file.name,
                file.asRequestBody(mediaType.toMediaType())
            )
        }.let { part ->
            valmevoService
                .uploadMedia(part)
                .log(tag = "UploadImage")
                .asTry()
        }

}
