/*
 * Maps a nullable UserGender to a profile string resource id; null and any other value get
 * Profile__rather_not_say.
 */
package com.jaldetia.valmevo.data.model

import com.jaldetia.valmevo.R

val UserGender?.label: Int
    get() = when (this) {
        UserGender.MALE -> R.string.Profile__male
        UserGender.FEMALE -> R.string.Profile__female
        else -> R.string.Profile__rather_not_say
    }
