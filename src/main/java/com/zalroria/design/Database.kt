/*
 * Room database with the single User entity, reached through userDao and built in App.onCreate.
 */
package com.zalroria.design

import androidx.room.RoomDatabase
import com.zalroria.design.Dao.UserDao

@androidx.room.Database(entities = [User::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun userDao(): UserDao
}
