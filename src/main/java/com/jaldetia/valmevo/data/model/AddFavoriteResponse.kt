/*
 * Plain holder of two integers, routine and id, with no Moshi or Room annotations.
 */
package com.jaldetia.valmevo.data.model

data class AddFavoriteResponse(
    val routine: Int,
    val id: Int
)
