/*
 * Room generates the query code; getAll returns every users row, or an empty list.
 */
package com.zalroria.design.Dao

import androidx.room.Dao
import androidx.room.Query
import com.zalroria.design.User

@Dao
interface UserDao {
    @Query("SELECT * FROM users")
    fun getAll(): List<User>
}
