package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.WorkoutExercise
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/*
 * Type converters for the workout data
 */
object WorkoutTypeConverter {
    // Converts a List<Int> to a String
    @JvmStatic
    @TypeConverter
    fun idListToString(data: List<Int>?): String? =
        if (data != null && data.isNotEmpty()) data.joinToString(",") else null

    /**
     * Convert a string representation to a List<int>.
     *
     * @param data the List<Int> in string representation
     */
    @JvmStatic
    @TypeConverter
    fun stringToIdList(data: String?): List<Int>? =
        if (data != null && data.isNotEmpty()) data.split(",").filter { it.isNotEmpty() }
            .map { it.toInt() } else null

    /**
     * Convert a List<WorkoutExercise> to a string representation.
     *
     * @param exercises the List<WorkoutExercise> representation
     */
    @JvmStatic
    @TypeConverter
    fun exercisesToString(exercises: List<WorkoutExercise>): String {
        // Moshi needs the element type passed through Types.newParameterizedType, because a
        // List<WorkoutExercise> class literal loses its type argument at runtime. A new Moshi
        // instance and adapter are built on every call.
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, WorkoutExercise::class.java)
        val adapter: JsonAdapter<List<WorkoutExercise>> = moshi.adapter(listType)
        return adapter.toJson(exercises)
    }

    /**
     * Convert a string representation to a List<WorkoutExercise>.
     *
     * @param data the List<WorkoutExercise> in string representation
     */
    @JvmStatic
    @TypeConverter
    @Throws(IOException::class)
    fun stringToExercises(data: String): List<WorkoutExercise> {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, WorkoutExercise::class.java)
        val adapter: JsonAdapter<List<WorkoutExercise>> = moshi.adapter(listType)
        // fromJson returns null when the stored text is the JSON literal null; that maps to an
        // empty list to keep the return type non-null. Malformed JSON is not caught here and
        // propagates to the caller.
        return adapter.fromJson(data) ?: emptyList()
    }

    // Converts a SectionType to a String
    @JvmStatic
    @TypeConverter
    fun sectionTypeToString(type: SectionType): String = type.name

    // Converts a String to a SectionType
    @JvmStatic
    @TypeConverter
    fun stringToSectionType(name: String) = SectionType.getByName(name) ?: SectionType.UNDEFINED
}
