// A stand-in for the dhaval2404 ImagePicker library's FileUriUtils, which can't be had here.
package com.github.dhaval2404.imagepicker.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object FileUriUtils {

    /**
     * The path of the file behind [uri]: a file uri gives its own path, a content uri is copied to
     * the app's cache and gives the copy's path. Null when the content can't be read.
     */
    fun getRealPath(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> runCatching {
            val file = File.createTempFile("picked_image", ".jpg", context.cacheDir)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.path
        }.getOrNull()
        else -> null
    }
}
