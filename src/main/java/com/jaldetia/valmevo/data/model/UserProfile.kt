/*
 * Holds a user's profile as an immutable Parcelable value so it can be passed between Android
 * components; nullable fields may be unknown.
 */
package com.jaldetia.valmevo.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UserProfile(

    val profileId: Int,

    val firstName: String,

    val lastName: String,

    val birthday: Date?,

    val gender: UserGender?,

    val promotionalNewsletters: Boolean?,

    val language: Language,

    val weight: Float?,

    val height: Float?


) : Parcelable
