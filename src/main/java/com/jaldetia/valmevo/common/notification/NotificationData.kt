/*
 * Holds one notification payload, with every field optional except dataType. Equality and hashing
 * are written by hand so the buttonTexts array is compared by its elements.
 */
package com.jaldetia.valmevo.common.notification

data class NotificationData(
    val dataType: String,
    val activityIntentId: String?,
    val title: String?,
    val body: String?,
    val pack: String?,
    val buttonTexts: Array<String>?,
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationData

        if (dataType != other.dataType) return false
        if (activityIntentId != other.activityIntentId) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (pack != other.pack) return false
        // Two null button arrays count as equal, but a null array never equals a non-null one,
        // whatever the other fields hold.
        if (buttonTexts != null) {
            if (other.buttonTexts == null) return false
            if (!buttonTexts.contentEquals(other.buttonTexts)) return false
        } else if (other.buttonTexts != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dataType.hashCode()
        result = 31 * result + (activityIntentId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (pack?.hashCode() ?: 0)
        // contentHashCode keeps hashing consistent with equals, so two separate arrays holding the
        // same texts give the same hash.
        result = 31 * result + (buttonTexts?.contentHashCode() ?: 0)
        return result
    }
}
