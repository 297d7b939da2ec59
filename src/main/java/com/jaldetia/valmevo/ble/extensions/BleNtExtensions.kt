/*
 * Converts an attachment kind into the id of the first Attachment in the given list with the
 * matching code. When no entry matches, a hard-coded id is returned instead, so the result is
 * never null.
 */
package com.jaldetia.valmevo.ble.extensions

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.AttachmentCode

fun BleNormatecAttachment.Companion.toExerciseAttachmentId(attachment: BleNormatecAttachment, attachmentsMap:List<Attachment>): Int {
    return when (attachment) {
        BleNormatecAttachment.ARMS -> attachmentsMap.firstOrNull { it.code == AttachmentCode.NORMATEC_ARMS }?.id ?: 6
        BleNormatecAttachment.HIPS -> attachmentsMap.firstOrNull { it.code == AttachmentCode.NORMATEC_HIPS }?.id ?: 7
        BleNormatecAttachment.LEGS -> attachmentsMap.firstOrNull { it.code == AttachmentCode.NORMATEC_LEGS }?.id ?: 8
    }
}
