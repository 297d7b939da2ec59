// A stand-in for the dhaval2404 ImagePicker library, which can't be had here: the members the
// profile screen calls, picking through the system's own camera and document pickers.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Builds the intent that picks an image. Unlike the library, the stand-in hands the picked image
 * back as the picker returns it: the crop, size and compression settings are kept, not applied.
 */
class ImagePicker private constructor() {

    class Builder(private val activity: Activity) {
        private var cameraOnly = false
        private var galleryOnly = false
        private var mimeTypes: Array<String> = emptyArray()
        private var cropSquare = false
        private var maxSizeKb = 0
        private var maxWidth = 0
        private var maxHeight = 0

        fun cropSquare(): Builder = apply { cropSquare = true }

        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize }

        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun cameraOnly(): Builder = apply {
            cameraOnly = true
            galleryOnly = false
        }

        fun galleryOnly(): Builder = apply {
            galleryOnly = true
            cameraOnly = false
        }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        /**
         * Passes the camera intent, or the document picker for images (limited to the gallery mime
         * types when given), to onResult; the caller launches it. The camera is asked to write the
         * picture to a new file in the app's cache (EXTRA_OUTPUT), as the library's camera does.
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = if (cameraOnly) {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(File.createTempFile("camera_image", ".jpg", activity.cacheDir)))
            } else {
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    if (mimeTypes.isNotEmpty()) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
            }
            onResult(intent)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }
}
