/*
 * Declares the Room database that holds the Record table and hands out one shared instance per
 * process through getDatabase, from which callers reach the RecordDao.
 */
package com.brirotro.game.tzfe.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Record::class], version = 1, exportSchema = false)
abstract class TzfeDatabase : RoomDatabase() {

    abstract fun recordDao(): RecordDao
    
    companion object {
        @Volatile
        private var INSTANCE: TzfeDatabase? = null

        fun getDatabase(context: Context): TzfeDatabase {
            // The volatile field lets a caller return an instance that is already built without
            // taking the lock.
            return INSTANCE ?: synchronized(this) {
                // Passing the application context keeps the database from holding on to an
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    TzfeDatabase::class.java,
                    "tzfe.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
