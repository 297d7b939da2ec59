/*
 * Holds calculation parameters, written through clearAndSave and watched through loadAll.
 */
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
     * The one stored row (see clearAndSave); emits null until a row is saved.
     */
    @Query("select * from calculation_parameters")
    fun loadAll(): Flow<CalculationParameters?>

    /**
     * REPLACE overwrites only a row with the same primary key, so save alone can leave another row
     * beside the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(calculationParam: CalculationParameters)

    @Query("delete from calculation_parameters")
    suspend fun clear()

    /**
     * Clearing inside the same transaction keeps just the new row, and a failed save restores the
     * old one.
     */
    @Transaction
    suspend fun clearAndSave(calculationParam: CalculationParameters) {
        clear()
        save(calculationParam)
    }
}
