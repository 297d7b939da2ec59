/*
 * Describes one feature as a Room row keyed by id, as a Parcelable and as a Moshi JSON object. The
 * JSON keys differ from the property names for is_visible, image, video and routine.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize
@JsonClass(generateAdapter = true)
data class Feature(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "description") val description: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "order") val order: Int,
    @Json(name = "is_visible") val isVisible: Boolean?,
    @Json(name = "type") val type: FeatureType,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "video") val videoUrl: String?,
    @Json(name = "routine") val routineId: Int?
) : Parcelable
