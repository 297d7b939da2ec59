/*
 * Stores AttachmentCode values as their constant names and reads them back, mapping any name for
 * which getByName returns null to UNDEFINED.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.AttachmentCode

object AttachmentTypeConverter {

    @TypeConverter
    @JvmStatic
    fun stringToAttachmentCode(name: String): AttachmentCode = AttachmentCode.getByName(
        name
    ) ?: AttachmentCode.UNDEFINED

    @TypeConverter
    @JvmStatic
    fun attachmentCodeToString(code: AttachmentCode): String = code.name
}
