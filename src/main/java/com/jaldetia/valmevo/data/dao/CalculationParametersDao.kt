package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.CalculationParameters
import kotlinx.coroutines.flow.Flow

@Dao
interface CalculationParametersDao {
    /**
     * Only the row with id 0 is read; emits null until such a row is saved.
     */
    @Query("select * from CalculationParameters where id = 0")
    fun loadAll(): Flow<CalculationParameters?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(calculationParam: CalculationParameters)

    @Query("delete from CalculationParameters")
    suspend fun clear()

    /**
     * Deleting every row first leaves only the row just saved.
     */
    @Transaction
    suspend fun clearAndSave(calculationParam: CalculationParameters) {
        clear()
        save(calculationParam)
    }
}
