/*
 * Caches attachment rows, read back by id and refreshed wholesale through clearAndSave.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Attachment
import kotlinx.coroutines.flow.Flow

@Dao
interface AttachmentDao {
    /**
     * Ids with no stored row are left out, an empty list yields no rows, and result order is not
     * fixed.
     */
    @Query("select * from Attachment where id in(:ids)")
    fun loadByIds(ids: List<Int>): Flow<List<Attachment>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(attachments: List<Attachment>)

    @Query("delete from Attachment")
    suspend fun clear()

    /**
     * Runs as one transaction, so a failing save rolls back the delete.
     */
    @Transaction
    suspend fun clearAndSave(attachments: List<Attachment>) {
        clear()
        save(attachments)
    }
}
