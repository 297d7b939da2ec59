/*
 * Stores CompleteCustomRoutineRequest objects as rows. They are read all at once, inserted one at
 * a time and deleted by id. deleteInvalidData removes every row that has no created_at value.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest

@Dao
interface RemoteRoutineDataDao {
    @Query("SELECT * FROM remote_routine_data")
    suspend fun loadAll(): List<CompleteCustomRoutineRequest>

    @Insert
    suspend fun insertData(data: CompleteCustomRoutineRequest)

    @Query("DELETE FROM remote_routine_data WHERE id = :id")
    suspend fun deleteData(id: Int)

    @Query("DELETE FROM remote_routine_data WHERE created_at IS NULL")
    suspend fun deleteInvalidData()
}
